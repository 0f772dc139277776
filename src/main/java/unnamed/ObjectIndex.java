/*
 * Builds an index of frame groups from a header in archive file (0,0) and serves per-group frame
 * lists. It also loads ComponentSet records from file 0 of other archive groups. The constructor
 * fills the groups array once; every index up to the header's maximum group id ends up non-null,
 * and the lookup methods rely on this. seedKey is only ever read as the product seedKey *
 * -426173977. When that product is -1, groups hold just their stored frames. Otherwise each stored
 * group gets an extra synthetic first frame built from that product, and shuffling leaves that
 * first frame in place.
 */
package unnamed;

import java.util.Random;

public class ObjectIndex {

    final FileStore2 archive;
    /**
     * Indexed by group id. Its length is 0 when the header was absent, too old or mismatched;
     * otherwise it is the header's maximum id plus one.
     */
    final FrameGroup[] groups;
    final int seedKey;
    static final int ZERO_SEED = 0;

    public ObjectIndex(ClientContext context, ComponentInfo language, FileStore2 archive) {
        try {
            this.archive = archive;
            // Missing or empty header data gives version -1, which takes the same path as an old
            // version.
            ByteBuffer2 buffer = new ByteBuffer2(this.archive.getFileData(0, 0, -84295234));
            int version;
            if(null != buffer.data && buffer.data.length >= 1) {
                version = buffer.readUnsignedByte(21058103);
            } else {
                version = -1;
            }

            int index;
            // Below version 4 nothing more is read; the index has no groups, so every lookup falls
            // to the default-group branch.
            if(version < 4) {
                this.groups = new FrameGroup[0];
                this.seedKey = 244782633;
            } else {
                int typeCount = buffer.readUnsignedByte(-1252057967);
                AssetLoader[] types = ComponentTypeRegistry.getLoadingTypes(478091992);
                // the stored type table has to match the known asset types
                boolean typesMatch;
                // The counts must be equal, and each stored id must equal the id of the type in
                // the same position. Reading stops at the first mismatch, and the rest of the
                // buffer is then ignored.
                if(typeCount == types.length) {
                    boolean matches = true;

                    for(index = 0; index < types.length; ++index) {
                        int typeId = buffer.readUnsignedByte(-1210446899);
                        if(-1519104907 * types[index].id != typeId) {
                            matches = false;
                            break;
                        }
                    }

                    typesMatch = matches;
                } else {
                    typesMatch = false;
                }

                if(typesMatch) {
                    // Both values are single bytes, so ids run from 0 to 255. A stored groupId
                    // above maxGroupId throws ArrayIndexOutOfBoundsException, which is wrapped.
                    int groupCount = buffer.readUnsignedByte(-1720381389);
                    int maxGroupId = buffer.readUnsignedByte(-1334231566);
                    int defaultMedium;
                    int defaultShort;
                    // These three header fields are read only on this path. defaultMedium and
                    // defaultShort feed both the synthetic first frames and the gap-filling groups
                    // below.
                    if(version > 2) {
                        this.seedKey = buffer.readShortSigned2((byte) 8) * -244782633;
                        defaultMedium = buffer.readMediumB(-1305831153);
                        defaultShort = buffer.readUnsignedShort((byte) 10);
                    } else {
                        this.seedKey = 244782633;
                        defaultMedium = 0;
                        defaultShort = 0;
                    }

                    this.groups = new FrameGroup[maxGroupId + 1];

                    for(index = 0; index < groupCount; ++index) {
                        int groupId = buffer.readUnsignedByte(676422758);
                        boolean looping = buffer.readUnsignedByte(-1707866962) == 1;
                        int frameCount = buffer.readUnsignedShort((byte) 68);
                        ModelDimensions[] frames;
                        // With the -1 product, the frames are exactly the stored ones. For
                        // example, frameCount 3 gives an array of 3.
                        if(-1 == this.seedKey * -426173977) {
                            frames = new ModelDimensions[frameCount];

                            for(int frame = 0; frame < frameCount; ++frame) {
                                int first = buffer.readUnsignedShort((byte) 2);
                                int middle = buffer.readMediumB(-1305831153);
                                int last = buffer.readUnsignedShort((byte) 30);
                                frames[frame] = new ModelDimensions(first, middle, last);
                            }

                            this.groups[groupId] = new FrameGroup(looping, frames);
                        } else {
                            // With any other product, slot 0 holds the synthetic frame and the
                            // stored frames shift up by one. frameCount 3 then gives an array of
                            // 4.
                            frames = new ModelDimensions[frameCount + 1];
                            frames[0] = new ModelDimensions(this.seedKey * -426173977, defaultMedium, defaultShort);

                            for(int frame = 0; frame < frameCount; ++frame) {
                                int first = buffer.readUnsignedShort((byte) -19);
                                int middle = buffer.readMediumB(-1305831153);
                                int last = buffer.readUnsignedShort((byte) -2);
                                frames[frame + 1] = new ModelDimensions(first, middle, last);
                            }
                        }

                        // A groupId that appears twice keeps only its later entry.
                        this.groups[groupId] = new FrameGroup(looping, frames);
                    }

                    // Fills every id the header skipped with a non-looping default group built
                    // from the header defaults, so lookups can dereference any in-range slot
                    // without a null check.
                    for(index = 0; index < maxGroupId + 1; ++index) {
                        if(null == this.groups[index]) {
                            this.groups[index] = this.createDefaultGroup(defaultMedium, defaultShort, (byte) -93);
                        }
                    }
                } else {
                    this.groups = new FrameGroup[0];
                    this.seedKey = 244782633;
                }
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("aah.<init>(").append(')').toString());
        }
    }

    /**
     * Ids outside the array get a fresh default group built with 0 and 0, not the header defaults.
     * Non-looping groups, and groups with one frame or fewer, return the stored array itself, so a
     * caller that changes it changes the index.
     */
    public ModelDimensions[] getShuffledFilesSeeded(int groupId, int unused) {
        try {
            if(groupId >= 0 && groupId < this.groups.length) {
                FrameGroup group = this.groups[groupId];
                if(group.looping && group.frames.length > 1) {
                    boolean noSeed = this.seedKey * -426173977 == -1;
                    // Starting at 1 keeps the synthetic first frame in place; only the stored
                    // frames are reordered.
                    int start = noSeed?0:1;
                    // A new java.util.Random with no fixed seed is used on each call, so repeated
                    // calls can return different orders.
                    Random random = new Random();
                    ModelDimensions[] shuffled = new ModelDimensions[group.frames.length];
                    // The swaps work on a copy, so the group's stored order never changes.
                    System.arraycopy(group.frames, 0, shuffled, 0, shuffled.length);

                    for(int i = start; i < shuffled.length; ++i) {
                        // The bound passed is length - start; with 4 frames and a seed this is 3,
                        // and start is added back so j is meant to land on the positions after
                        // slot 0.
                        int j = start + ActionType2.nextBoundedInt(random, shuffled.length - start, 2005477637);
                        ModelDimensions swapped = shuffled[i];
                        shuffled[i] = shuffled[j];
                        shuffled[j] = swapped;
                    }

                    return shuffled;
                } else {
                    return group.frames;
                }
            } else {
                return this.createDefaultGroup(0, 0, (byte) -90).frames;
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("aah.h(").append(')').toString());
        }
    }

    /**
     * Reads file 0 of the given archive group and decodes it as a ComponentSet. A decoding failure
     * arrives wrapped twice, once by readComponents and once here.
     */
    public ComponentSet loadGroupDataChecked(int groupId, byte unused) {
        try {
            byte[] data = this.archive.getFileData(groupId, 0, -873064605);
            ComponentSet set = new ComponentSet();
            set.readComponents(new ByteBuffer2(data), 459153302);
            return set;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("aah.t(").append(')').toString());
        }
    }

    /**
     * Same behaviour as getShuffledFilesSeeded without the exception wrapping.
     */
    public ModelDimensions[] getShuffledFiles(int groupId) {
        if(groupId >= 0 && groupId < this.groups.length) {
            FrameGroup group = this.groups[groupId];
            if(group.looping && group.frames.length > 1) {
                boolean noSeed = this.seedKey * -426173977 == -1;
                int start = noSeed?0:1;
                Random random = new Random();
                ModelDimensions[] shuffled = new ModelDimensions[group.frames.length];
                System.arraycopy(group.frames, 0, shuffled, 0, shuffled.length);

                for(int i = start; i < shuffled.length; ++i) {
                    int j = start + ActionType2.nextBoundedInt(random, shuffled.length - start, 2137455958);
                    ModelDimensions swapped = shuffled[i];
                    shuffled[i] = shuffled[j];
                    shuffled[j] = swapped;
                }

                return shuffled;
            } else {
                return group.frames;
            }
        } else {
            return this.createDefaultGroup(0, 0, (byte) 61).frames;
        }
    }

    /**
     * Always non-looping. It returns an empty frame list when the seed product is -1, otherwise a
     * single frame built from the product and the given values. The constructor passes the header
     * defaults; out-of-range lookups pass 0 and 0.
     */
    FrameGroup createDefaultGroup(int medium, int shortValue, byte unused) {
        try {
            if(-1 == this.seedKey * -426173977) {
                return new FrameGroup(false, new ModelDimensions[0]);
            } else {
                ModelDimensions entry = new ModelDimensions(-426173977 * this.seedKey, medium, shortValue);
                return new FrameGroup(false, new ModelDimensions[]{entry});
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("aah.v(").append(')').toString());
        }
    }

    FrameGroup createFallbackGroup(int medium, int shortValue) {
        if(-1 == this.seedKey * -426173977) {
            return new FrameGroup(false, new ModelDimensions[0]);
        } else {
            ModelDimensions entry = new ModelDimensions(-426173977 * this.seedKey, medium, shortValue);
            return new FrameGroup(false, new ModelDimensions[]{entry});
        }
    }

    /**
     * loadGroupData and loadGroupDataRaw behave the same as loadGroupDataChecked without the outer
     * wrap.
     */
    public ComponentSet loadGroupData(int groupId) {
        byte[] data = this.archive.getFileData(groupId, 0, -669799377);
        ComponentSet set = new ComponentSet();
        set.readComponents(new ByteBuffer2(data), 459153302);
        return set;
    }

    public ComponentSet loadGroupDataRaw(int groupId) {
        byte[] data = this.archive.getFileData(groupId, 0, -1119995164);
        ComponentSet set = new ComponentSet();
        set.readComponents(new ByteBuffer2(data), 459153302);
        return set;
    }

    /**
     * True unless the seed product is -1. hasSeedValue, hasSeedFlag and hasSeedSet compute the
     * same test without the wrapping.
     */
    public boolean isSeeded(int unused) {
        try {
            return this.seedKey * -426173977 != -1;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("aah.a(").append(')').toString());
        }
    }

    public boolean hasSeedValue() {
        return this.seedKey * -426173977 != -1;
    }

    public boolean hasSeedFlag() {
        return this.seedKey * -426173977 != -1;
    }

    public boolean hasSeedSet() {
        return this.seedKey * -426173977 != -1;
    }

    public ModelDimensions[] getShuffledFilesKeyed(int groupId) {
        if(groupId >= 0 && groupId < this.groups.length) {
            FrameGroup group = this.groups[groupId];
            if(group.looping && group.frames.length > 1) {
                boolean noSeed = this.seedKey * -426173977 == -1;
                int start = noSeed?0:1;
                Random random = new Random();
                ModelDimensions[] shuffled = new ModelDimensions[group.frames.length];
                System.arraycopy(group.frames, 0, shuffled, 0, shuffled.length);

                for(int i = start; i < shuffled.length; ++i) {
                    int j = start + ActionType2.nextBoundedInt(random, shuffled.length - start, 2054302683);
                    ModelDimensions swapped = shuffled[i];
                    shuffled[i] = shuffled[j];
                    shuffled[j] = swapped;
                }

                return shuffled;
            } else {
                return group.frames;
            }
        } else {
            return this.createDefaultGroup(0, 0, (byte) -106).frames;
        }
    }
}
