/*
 * Declares an abstract display surface over an AWT Component, plus a table of integer codes. Both
 * static factories return a new AwtDisplayPort wrapping the given component. Callers therefore
 * hold the abstract type, while the concrete subclass supplies the behaviour of every abstract
 * method.
 */
package unnamed;

import java.awt.Component;

public abstract class DisplayPort {

	/**
	 * Each code's value equals the number in its name. The values have gaps and are not declared
	 * in numeric order, so refer to them by name. Only some of them are public.
	 */
	static final int CODE_51 = 51;
	static final int CODE_1 = 1;
	static final int CODE_135 = 135;
	static final int CODE_3 = 3;
	static final int CODE_4 = 4;
	static final int CODE_73 = 73;
	static final int CODE_6 = 6;
	static final int CODE_20 = 20;
	static final int CODE_161 = 161;
	static final int CODE_9 = 9;
	static final int CODE_10 = 10;
	static final int CODE_11 = 11;
	static final int CODE_12 = 12;
	public static final int CODE_82 = 82;
	static final int CODE_17 = 17;
	static final int CODE_18 = 18;
	static final int CODE_151 = 151;
	static final int CODE_136 = 136;
	static final int CODE_21 = 21;
	static final int CODE_2 = 2;
	public static final int CODE_28 = 28;
	static final int CODE_24 = 24;
	public static final int CODE_103 = 103;
	static final int CODE_26 = 26;
	static final int CODE_152 = 152;
	static final int CODE_32 = 32;
	static final int CODE_33 = 33;
	static final int CODE_16 = 16;
	static final int CODE_35 = 35;
	static final int CODE_36 = 36;
	static final int CODE_34 = 34;
	static final int CODE_38 = 38;
	static final int CODE_39 = 39;
	static final int CODE_40 = 40;
	static final int CODE_41 = 41;
	public static final int CODE_98 = 98;
	static final int CODE_43 = 43;
	static final int CODE_48 = 48;
	static final int CODE_49 = 49;
	static final int CODE_50 = 50;
	static final int CODE_141 = 141;
	static final int CODE_23 = 23;
	static final int CODE_53 = 53;
	static final int CODE_54 = 54;
	static final int CODE_138 = 138;
	static final int CODE_56 = 56;
	static final int CODE_57 = 57;
	static final int CODE_129 = 129;
	static final int CODE_7 = 7;
	static final int CODE_65 = 65;
	public static final int CODE_66 = 66;
	public static final int CODE_67 = 67;
	static final int CODE_68 = 68;
	static final int CODE_64 = 64;
	static final int CODE_70 = 70;
	static final int CODE_71 = 71;
	static final int CODE_72 = 72;
	public static final int CODE_80 = 80;
	static final int CODE_19 = 19;
	public static final int CODE_81 = 81;
	static final int CODE_143 = 143;
	public static final int CODE_86 = 86;
	public static final int CODE_84 = 84;
	public static final int CODE_85 = 85;
	static final int CODE_27 = 27;
	static final int CODE_59 = 59;
	static final int CODE_74 = 74;
	static final int CODE_83 = 83;
	static final int CODE_87 = 87;
	static final int CODE_88 = 88;
	static final int CODE_89 = 89;
	static final int CODE_90 = 90;
	static final int CODE_91 = 91;
	public static final int CODE_96 = 96;
	public static final int CODE_97 = 97;
	static final int CODE_25 = 25;
	public static final int CODE_99 = 99;
	static final int CODE_22 = 22;
	public static final int CODE_101 = 101;
	public static final int CODE_102 = 102;
	static final int CODE_42 = 42;
	public static final int CODE_104 = 104;
	public static final int CODE_105 = 105;
	static final int CODE_128 = 128;
	static final int CODE_37 = 37;
	static final int CODE_130 = 130;
	static final int CODE_131 = 131;
	static final int CODE_132 = 132;
	static final int CODE_52 = 52;
	static final int CODE_134 = 134;
	static final int CODE_58 = 58;
	static final int CODE_5 = 5;
	static final int CODE_137 = 137;
	static final int CODE_133 = 133;
	static final int CODE_139 = 139;
	static final int CODE_140 = 140;
	static final int CODE_55 = 55;
	static final int CODE_142 = 142;
	static final int CODE_8 = 8;
	static final int CODE_150 = 150;
	static final int CODE_13 = 13;
	static final int CODE_100 = 100;
	static final int CODE_153 = 153;
	static final int CODE_160 = 160;
	static final int CODE_69 = 69;
	static final int CODE_162 = 162;

	/**
	 * No state is kept here, so what each abstract operation does and any order of calls it needs
	 * is set by the subclass.
	 */
	public abstract void close();

	/**
	 * Builds the AWT-backed implementation around the given component, a new instance on each
	 * call.
	 */
	public static DisplayPort create(Component component) {
		return new AwtDisplayPort(component);
	}

	public abstract boolean isKeyDown(int x, int y);

	/**
	 * Returns a Source, as do getGraphics and getSurface. Whether they hand back the same object
	 * is up to the subclass.
	 */
	public abstract Source getBuffer(byte key);

	public abstract void setMode(int mode);

	public abstract boolean isActive(int code);

	public abstract Source getGraphics();

	public abstract void dispose();

	/**
	 * Package-private, so only classes in this package, such as AwtDisplayPort, can extend this
	 * type.
	 */
	DisplayPort() {
		try {
			;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ru.<init>(" + ')');
		}
	}

	public abstract void flush();

	public abstract void reset();

	public abstract boolean hasFlag(int flag);

	public abstract void pause();

	/**
	 * Identical to create: a new AwtDisplayPort on each call, never a shared one.
	 */
	public static DisplayPort createAlt(Component component) {
		return new AwtDisplayPort(component);
	}

	public abstract void setState(int state);

	public abstract Source getSurface();
}
