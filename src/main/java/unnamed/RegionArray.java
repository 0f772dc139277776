/*
 * Acts as a ResourceProvider by handing back static objects held elsewhere. Every EntryTable
 * getter returns CacheReader.sharedSource and every ModelLoader getter returns
 * ModelData.assetLoader. The AbstractValueTable getters return Loaders.source or
 * VariableAccessor.source. Each getter reads its field at call time and ignores any argument, so a
 * later reassignment of that field is seen. Three static helpers move values between a
 * ScriptState's stacks and NpcDefinition or account state.
 */
package unnamed;

final class RegionArray implements ResourceProvider {
   static TextUtil3[] items;

   @Override
   public EntryTable getDisplay() {
      return CacheReader.sharedSource;
   }

   /**
    * index is not consulted; getPrimary returns the same object.
    */
   @Override
   public AbstractValueTable getByIndex(int index) {
      try {
         return Loaders.source;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "k.v(" + ')');
      }
   }

   /**
    * Returns the same object as getTertiary and getSecondary, whatever index is.
    */
   @Override
   public AbstractValueTable lookupInt(int index) {
      try {
         return VariableAccessor.source;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "k.t(" + ')');
      }
   }

   @Override
   public EntryTable getAtIndex(int index) {
      try {
         return CacheReader.sharedSource;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "k.a(" + ')');
      }
   }

   @Override
   public AbstractValueTable getPrimary() {
      return Loaders.source;
   }

   /**
    * code is ignored; all five ModelLoader getters return this one loader.
    */
   @Override
   public ModelLoader lookupShort(short code) {
      try {
         return ModelData.assetLoader;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "k.h(" + ')');
      }
   }

   @Override
   public AbstractValueTable getTertiary() {
      return VariableAccessor.source;
   }

   @Override
   public ModelLoader getDefault() {
      return ModelData.assetLoader;
   }

   @Override
   public ModelLoader getQuaternary() {
      return ModelData.assetLoader;
   }

   @Override
   public ModelLoader getFallback() {
      return ModelData.assetLoader;
   }

   @Override
   public ModelLoader getOptional() {
      return ModelData.assetLoader;
   }

   @Override
   public EntryTable getAux() {
      return CacheReader.sharedSource;
   }

   @Override
   public AbstractValueTable getSecondary() {
      return VariableAccessor.source;
   }

   @Override
   public EntryTable getQueue() {
      return CacheReader.sharedSource;
   }

   /**
    * Pushes the primary value of the flags that client.getFlags gives for the selected frame's
    * location. The counter is raised before the write, so the value lands at the old top.
    */
   static final void pushFieldHash(ScriptState state, int cap) {
      try {
         NpcDefinition entity = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).location;
         ComponentEvents cache = client.getFlags(entity);
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = cache.getPrimary((byte)-23);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "k.qx(" + ')');
      }
   }

   /**
    * Pushes memberDays, rescaled from its stored form, without reading anything else from state.
    */
   static final void pushCounter(ScriptState state, short pad) {
      try {
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1988333937 * AccountInfo.memberDays;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "k.asj(" + ')');
      }
   }

   /**
    * Pops a string; when ScriptParser.findSuffix returns non-null, the last character is cut off
    * first, so a 5-character string keeps its first 4. XpTable.popScriptArgs then turns the result
    * into the argument array, also drawing on state, and the NPC is marked as using scripts.
    */
   static final void popStringField(NpcDefinition npc, ModelList models, ScriptState state, byte pad) {
      try {
         String value = (String)state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
         int[] suffix = ScriptParser.findSuffix(value, state, (byte)37);
         value = null != suffix ? value.substring(0, value.length() - 1) : value;
         Object[] formatted = XpTable.popScriptArgs(value, state, (byte)18);
         npc.textArgs = formatted;
         npc.usesScripts = true;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "k.lv(" + ')');
      }
   }
}
