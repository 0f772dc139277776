/*
 * Holds a named group of child renderers built from a factory definition, together with two tables
 * of entries that can be looked up by name or by slot and whose values come from subclass hooks.
 * The constructor fills the primary table through resolveModel, then the secondary table through
 * resolveSecondary, then the children array through buildChild. Most instance methods forward a
 * pose, position, colour, scale, value or observer call to the child picked by the stored
 * selection, so that selection must give a valid child index before they are used. The static
 * helpers at the end work on a script state's int stack and on client fields rather than on a
 * group.
 */
package unnamed;

public abstract class WidgetGroup {
   /**
    * Stored form of the selection. Every accessor multiplies it by 56294903 to get the child
    * index, and getSelectedChild treats a negative product as meaning no child is selected.
    */
   protected int selectedIndex;
   /**
    * One shared hasher, passed to both NodeTables that the constructor builds.
    */
   static final StringHasher NULL_CACHE = new HashingUtil();
   String name;
   /**
    * Stored form of the primary entry count. It is written as length times -246323659, and every
    * getter and the constructor loop read it back as the product with 1827093533.
    */
   int primaryCount;
   NodeTable primaryMap;
   /**
    * Stored form of the secondary entry count. It is written with 900136883 and read back with
    * 814073723, in the same way as primaryCount.
    */
   int secondaryCount;
   NodeTable secondaryMap;
   /**
    * One renderer per child definition, kept in definition order. The selection, getChild and
    * indexOfChild all refer to positions in this array.
    */
   AbstractRenderer[] children;

   public final void sendToChild(int slot, Matrix4 matrix) {
      // Only the selected renderer receives the call. An index outside children throws
      // ArrayIndexOutOfBoundsException, and that applies to every forwarding method here.
      this.children[this.selectedIndex * 56294903].setPoseAt(slot, matrix);
   }

   public abstract boolean accepts(AbstractRenderer renderer);

   /**
    * Empty lifecycle hooks that subclasses may override. The default does nothing.
    */
   void onResume() {
   }

   void onHide() {
   }

   public abstract void onDraw();

   public abstract void onEnter();

   public abstract void onUpdate();

   public abstract void onRefresh();

   public final void drawAlpha(GameEntry entry, float x, float y, byte dummy) {
      try {
         // Forwards an x/y position for the entry. Any RuntimeException is rethrown through
         // SegmentState.wrapException with a tag naming this method, so wrapped failures can be
         // told apart.
         this.children[this.selectedIndex * 56294903].setPositionXY(entry, x, y);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.r(" + ')');
      }
   }

   public final void setSlot(int slot, float x, float y, float z, int dummy) {
      try {
         this.children[this.selectedIndex * 56294903].setOffsetAt(slot, x, y, z);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.x(" + ')');
      }
   }

   public final void drawQuad(GameEntry entry, float red, float green, float blue, float alpha, byte dummy) {
      try {
         this.children[56294903 * this.selectedIndex].setColorRgba(entry, red, green, blue, alpha);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.c(" + ')');
      }
   }

   public abstract void init();

   public final void drawRect(GameEntry entry, float red, float green, float blue, float alpha) {
      // Makes the same setColorRgba call as drawQuad, but lets exceptions propagate unwrapped.
      this.children[56294903 * this.selectedIndex].setColorRgba(entry, red, green, blue, alpha);
   }

   public abstract boolean canClose();

   public final void drawFromRect(GameEntry entry, ColorVector vector) {
      this.children[56294903 * this.selectedIndex].setPositionXYZ(entry, vector.x, vector.y, vector.z);
   }

   public final void drawPoint(GameEntry entry, float x, float y) {
      this.children[56294903 * this.selectedIndex].setPositionXY(entry, x, y);
   }

   public GameEntry getSecondaryByName(String key) {
      // Returns whatever the secondary table yields for the name, with no null check. The
      // requirePrimaryModel style methods throw instead.
      return (GameEntry)this.secondaryMap.findByName(key, 1133895387);
   }

   public GameEntry findSecondaryModel(String key, byte dummy) {
      try {
         return (GameEntry)this.secondaryMap.findByName(key, -1099937352);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.ag(" + ')');
      }
   }

   public final void sendMessage(GameEntry entry, Matrix4 matrix, byte dummy) {
      try {
         this.children[this.selectedIndex * 56294903].applyPose(entry, matrix);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.z(" + ')');
      }
   }

   public final void sendMessageSelected(GameEntry entry, Matrix4 matrix) {
      this.children[56294903 * this.selectedIndex].applyPose(entry, matrix);
   }

   public final void drawColored(GameEntry entry, int argb, int dummy) {
      try {
         // Splits a packed ARGB int into floats from 0 to 1: red from bits 16 to 23, green from 8
         // to 15, blue from 0 to 7 and alpha from 24 to 31. The & 255 discards the sign extension
         // of >> on negative ints. For example, 0x80FF4000 gives red 1.0, green 64/255 ≈ 0.251,
         // blue 0 and alpha 128/255 ≈ 0.502.
         this.drawQuad(entry, (float)(argb >> 16 & 255) / 255.0F, (float)(argb >> 8 & 255) / 255.0F, (float)(argb & 255) / 255.0F, (float)(argb >> 24 & 255) / 255.0F, (byte)-1);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.s(" + ')');
      }
   }

   void onPause() {
   }

   public final void setSlotRect(int slot, float x, float y, float z, float w, int dummy) {
      try {
         // Passes four floats for the slot to setBoundsAt, while setSlot passes three to
         // setOffsetAt.
         this.children[this.selectedIndex * 56294903].setBoundsAt(slot, x, y, z, w);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.ar(" + ')');
      }
   }

   public final void applyMessage(GameEntry entry, Matrix4 matrix) {
      // Calls setPose, which is a different renderer call from the applyPose used by sendMessage
      // and sendMessageSelected.
      this.children[56294903 * this.selectedIndex].setPose(entry, matrix);
   }

   public GameEntry getSecondaryModelAltB(String key) {
      return (GameEntry)this.secondaryMap.findByName(key, -688647419);
   }

   public final void setSlotRectB(int slot, ColorVector vector) {
      this.children[this.selectedIndex * 56294903].setOffsetAt(slot, vector.x, vector.y, vector.z);
   }

   public final int getChildTotal() {
      // Counts every child, active or not. It gives the same result as getChildLength and
      // getChildCount.
      return this.children.length;
   }

   public final int getChildLength(byte dummy) {
      try {
         return this.children.length;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.y(" + ')');
      }
   }

   public final void setSlotFromRect(int slot, ColorVector vector) {
      this.children[this.selectedIndex * 56294903].setOffsetAt(slot, vector.x, vector.y, vector.z);
   }

   public final void setSlotFromRectB(int slot, ColorVector vector) {
      this.children[this.selectedIndex * 56294903].setOffsetAt(slot, vector.x, vector.y, vector.z);
   }

   public abstract boolean canOpen();

   public final void applyMessageB(GameEntry entry, Matrix4 matrix) {
      this.children[56294903 * this.selectedIndex].setPose(entry, matrix);
   }

   public final void applyPair(int slot, int value, Observer observer) {
      // Attaches the observer with the given slot and value to the selected renderer only. Other
      // children are untouched.
      this.children[this.selectedIndex * 56294903].attachObserver(slot, value, observer);
   }

   public final void setPosition(int slot, float x, float y, float z) {
      this.children[this.selectedIndex * 56294903].setOffsetAt(slot, x, y, z);
   }

   public final void applyAlpha(GameEntry entry, float alpha) {
      // The float is forwarded as setScaleValue, so it goes wherever the renderer applies scale.
      this.children[this.selectedIndex * 56294903].setScaleValue(entry, alpha);
   }

   public AbstractRenderer findFirstShown() {
      AbstractRenderer[] renderers = this.children;

      // Scans from index 0 and returns the first renderer whose isActive is true. It returns null
      // when children is empty or none is active.
      for(int index = 0; index < renderers.length; ++index) {
         AbstractRenderer renderer = renderers[index];
         if (renderer.isActive()) {
            return renderer;
         }
      }

      return null;
   }

   public final void drawLabel(GameEntry entry, float x, float y) {
      this.children[56294903 * this.selectedIndex].setPositionXY(entry, x, y);
   }

   public final void setSlotPoint(int slot, ColorVector vector, int dummy) {
      try {
         this.children[this.selectedIndex * 56294903].setOffsetAt(slot, vector.x, vector.y, vector.z);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.al(" + ')');
      }
   }

   public final void drawFromBox(GameEntry entry, Vector4 box) {
      this.children[56294903 * this.selectedIndex].setColorRgba(entry, box.x, box.y, box.z, box.w);
   }

   public final void drawFromBoxB(GameEntry entry, Vector4 box) {
      this.children[56294903 * this.selectedIndex].setColorRgba(entry, box.x, box.y, box.z, box.w);
   }

   public final void drawFromBoxC(GameEntry entry, Vector4 box) {
      this.children[56294903 * this.selectedIndex].setColorRgba(entry, box.x, box.y, box.z, box.w);
   }

   public final void drawFromBoxSelected(GameEntry entry, Vector4 box, byte dummy) {
      try {
         this.children[56294903 * this.selectedIndex].setColorRgba(entry, box.x, box.y, box.z, box.w);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.m(" + ')');
      }
   }

   public final void applyPairSlot(int slot, int value, Observer observer, int dummy) {
      try {
         this.children[this.selectedIndex * 56294903].attachObserver(slot, value, observer);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.am(" + ')');
      }
   }

   abstract AbstractRenderer createChild(ComponentContext context, ShaderSource definition);

   /**
    * Called by the constructor once per child definition, with the same context each time. Its
    * result is stored at that definition's index.
    */
   abstract AbstractRenderer buildChild(ComponentContext context, ShaderSource definition);

   public final AbstractRenderer getChild(int index) {
      // Uses the raw index and ignores the selection. An out-of-range index throws.
      return this.children[index];
   }

   public final void applyTint(GameEntry entry, float x, float y, float z, byte dummy) {
      try {
         this.children[this.selectedIndex * 56294903].setPositionXYZ(entry, x, y, z);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.l(" + ')');
      }
   }

   public GameEntry getSecondaryModelById(int slot, short dummy) {
      try {
         // Looks up by slot position, where the constructor stored each secondary entry at its
         // array index.
         return (GameEntry)this.secondaryMap.getSlot(slot, -608916077);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.ay(" + ')');
      }
   }

   /**
    * Passes the caller's count instead of values.length. drawPolygon, by contrast, always sends
    * the full array length.
    */
   public final void setSlotArray(int slot, float[] values, int count, int dummy) {
      try {
         this.children[56294903 * this.selectedIndex].setValuesAt(slot, values, count);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.ae(" + ')');
      }
   }

   public int getSecondaryCountTotal() {
      // Reads the secondary count back from its stored form. For a factory with 3 secondary
      // entries this returns 3.
      return this.secondaryCount * 814073723;
   }

   /**
    * Called once per primary entry during construction. Because that happens inside the superclass
    * constructor, subclass field initializers have not run yet when it is called.
    */
   abstract GameEntry resolveModel(UpdateRecord record);

   public final void applyPairSlotB(int slot, int value, Observer observer) {
      this.children[this.selectedIndex * 56294903].attachObserver(slot, value, observer);
   }

   public final void applyPairSlotC(int slot, int value, Observer observer) {
      this.children[this.selectedIndex * 56294903].attachObserver(slot, value, observer);
   }

   public final void applyPairSlotD(int slot, int value, Observer observer) {
      this.children[this.selectedIndex * 56294903].attachObserver(slot, value, observer);
   }

   public final void dispatchMessage(GameEntry entry, Matrix4 matrix, byte dummy) {
      try {
         this.children[56294903 * this.selectedIndex].setPose(entry, matrix);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.u(" + ')');
      }
   }

   public int getPrimaryLength(short dummy) {
      try {
         return this.primaryCount * 1827093533;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.ac(" + ')');
      }
   }

   public final void sendSlotMessage(int slot, Matrix4 matrix, int dummy) {
      try {
         this.children[this.selectedIndex * 56294903].setPoseAt(slot, matrix);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.ad(" + ')');
      }
   }

   public final void sendSlot(int slot, Matrix4 matrix, byte dummy) {
      try {
         // Uses setPoseSlotAlt, which is a separate renderer entry point from the setPoseSlot used
         // by the sendIndexed methods.
         this.children[56294903 * this.selectedIndex].setPoseSlotAlt(slot, matrix);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.an(" + ')');
      }
   }

   public abstract boolean isReady();

   // Builds both name tables and one child renderer per definition entry.
   WidgetGroup(ComponentContext context, TypeFactory factory) {
      try {
         // The initial selection is written in stored form. getSelectedChild and all forwarding
         // calls read it back through the product with 56294903.
         this.selectedIndex = 299969593;
         this.name = factory.name;
         // The count is kept in stored form, so the table size and loop bound below read it back
         // rather than using the array length directly.
         this.primaryCount = -246323659 * factory.primaryEntries.length;
         this.primaryMap = new NodeTable(1827093533 * this.primaryCount, NULL_CACHE);

         for(int index = 0; index < 1827093533 * this.primaryCount; ++index) {
            // Each primary entry is placed at its array index under its text, and its value comes
            // from the subclass hook resolveModel. With two entries, slots 0 and 1 are filled in
            // array order.
            this.primaryMap.putNamed(index, factory.primaryEntries[index].text, this.resolveModel(factory.primaryEntries[index]), -904252196);
         }

         this.secondaryCount = 900136883 * factory.secondaryEntries.length;
         this.secondaryMap = new NodeTable(814073723 * this.secondaryCount, NULL_CACHE);

         for(int index = 0; index < this.secondaryCount * 814073723; ++index) {
            // The secondary table is filled the same way, except that values come from
            // resolveSecondary.
            this.secondaryMap.putNamed(index, factory.secondaryEntries[index].text, this.resolveSecondary(factory.secondaryEntries[index]), -1634882035);
         }

         // Children are built only after both tables are filled, so buildChild can run with the
         // tables already populated.
         this.children = new AbstractRenderer[factory.childDefs.length];

         for(int index = 0; index < factory.childDefs.length; ++index) {
            this.children[index] = this.buildChild(context, factory.childDefs[index]);
         }

      } catch (RuntimeException ex) {
         // Any RuntimeException from the hooks or the table calls is wrapped and rethrown, so
         // construction fails as a whole rather than returning a group.
         throw SegmentState.wrapException(ex, "ge.<init>(" + ')');
      }
   }

   public final void applyScale(GameEntry entry, float alpha, int dummy) {
      try {
         this.children[this.selectedIndex * 56294903].setScaleValue(entry, alpha);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.f(" + ')');
      }
   }

   public int getPrimarySize() {
      return this.primaryCount * 1827093533;
   }

   public int getPrimaryCount() {
      return this.primaryCount * 1827093533;
   }

   public final void sendIndexedB(int slot, Matrix4 matrix) {
      // Forwards to setPoseSlot without wrapping, and sendIndexedC does the same.
      this.children[this.selectedIndex * 56294903].setPoseSlot(slot, matrix);
   }

   public final int getChildCount() {
      return this.children.length;
   }

   public GameEntry getPrimaryModelById(int slot, byte dummy) {
      try {
         return (GameEntry)this.primaryMap.getSlot(slot, -608916077);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.af(" + ')');
      }
   }

   public GameEntry getPrimaryModelAt(int slot) {
      // Fetches by slot number from the primary table, with no null check on the result.
      return (GameEntry)this.primaryMap.getSlot(slot, -608916077);
   }

   void onClose() {
   }

   public int getSecondaryTotal(int dummy) {
      try {
         return this.secondaryCount * 814073723;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.aw(" + ')');
      }
   }

   public final void sendPairA(GameEntry entry, int value, Observer observer) {
      // Attaches the observer keyed by entry rather than by slot index, through attachObserverAt.
      this.children[this.selectedIndex * 56294903].attachObserverAt(entry, value, observer);
   }

   public final void applyPairC(GameEntry entry, int value, Observer observer, int dummy) {
      try {
         this.children[this.selectedIndex * 56294903].attachObserverAt(entry, value, observer);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.g(" + ')');
      }
   }

   public int indexOfChild(AbstractRenderer renderer) {
      // Compares by identity (==), not equals. It returns the first matching position, or -1 if
      // the renderer is not a child. For example, for the second child it returns 1.
      for(int index = 0; index < this.children.length; ++index) {
         if(renderer == this.children[index]) {
            return index;
         }
      }

      return -1;
   }

   public final void sendPairB(GameEntry entry, int value, Observer observer) {
      this.children[this.selectedIndex * 56294903].attachObserverAt(entry, value, observer);
   }

   public final void sendIndexedC(int slot, Matrix4 matrix) {
      this.children[this.selectedIndex * 56294903].setPoseSlot(slot, matrix);
   }

   public int getPrimaryTotal() {
      return this.primaryCount * 1827093533;
   }

   public AbstractRenderer findVisibleChild(byte dummy) {
      try {
         AbstractRenderer[] renderers = this.children;

         for(int index = 0; index < renderers.length; ++index) {
            AbstractRenderer renderer = renderers[index];
            if (renderer.isActive()) {
               return renderer;
            }
         }

         return null;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.j(" + ')');
      }
   }

   public GameEntry getPrimaryModelByName(String key) throws ModelNotFoundException {
      // Turns a missing name into a checked ModelNotFoundException that carries the key, instead
      // of returning null.
      GameEntry entry = (GameEntry)this.primaryMap.findByName(key, 1137505936);
      if(entry == null) {
         throw new ModelNotFoundException(key);
      } else {
         return entry;
      }
   }

   public GameEntry requirePrimaryModel(String key) throws ModelNotFoundException {
      // Behaves like getPrimaryModelByName: it returns the primary entry or throws with the key.
      GameEntry entry = (GameEntry)this.primaryMap.findByName(key, -1699031009);
      if(entry == null) {
         throw new ModelNotFoundException(key);
      } else {
         return entry;
      }
   }

   public String getName() {
      // The name is copied from the factory at construction and never reassigned in this class.
      return this.name;
   }

   public String getGroupName(byte dummy) {
      try {
         return this.name;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.a(" + ')');
      }
   }

   public int indexOfChildAlt(AbstractRenderer renderer) {
      for(int index = 0; index < this.children.length; ++index) {
         if(renderer == this.children[index]) {
            return index;
         }
      }

      return -1;
   }

   public final void drawIcon(GameEntry entry, float x, float y) {
      this.children[56294903 * this.selectedIndex].setPositionXY(entry, x, y);
   }

   public AbstractRenderer findFirstEnabled() {
      AbstractRenderer[] renderers = this.children;

      for(int index = 0; index < renderers.length; ++index) {
         AbstractRenderer renderer = renderers[index];
         if (renderer.isActive()) {
            return renderer;
         }
      }

      return null;
   }

   public final void drawCaption(GameEntry entry, float x, float y) {
      this.children[56294903 * this.selectedIndex].setPositionXY(entry, x, y);
   }

   abstract GameEntry resolveSecondary(UpdateRecord record);

   public final void sendIndexed(int slot, Matrix4 matrix, byte dummy) {
      try {
         this.children[this.selectedIndex * 56294903].setPoseSlot(slot, matrix);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.at(" + ')');
      }
   }

   public final int getSelectedOffset(int dummy) {
      try {
         // Returns the selected child index, which can be negative. getSelectedChild treats a
         // negative value as no selection.
         return 56294903 * this.selectedIndex;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.d(" + ')');
      }
   }

   public final int getSelectedOffsetScaled() {
      return 56294903 * this.selectedIndex;
   }

   void onShow() {
   }

   public AbstractRenderer findFirstVisible() {
      AbstractRenderer[] renderers = this.children;

      for(int index = 0; index < renderers.length; ++index) {
         AbstractRenderer renderer = renderers[index];
         if (renderer.isActive()) {
            return renderer;
         }
      }

      return null;
   }

   public final void applyAlphaSelected(GameEntry entry, float alpha) {
      this.children[this.selectedIndex * 56294903].setScaleValue(entry, alpha);
   }

   public GameEntry getSecondaryModel(String key, int dummy) throws ModelNotFoundException {
      try {
         GameEntry entry = (GameEntry)this.primaryMap.findByName(key, 322288532);
         if(entry == null) {
            throw new ModelNotFoundException(key);
         } else {
            return entry;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.as(" + ')');
      }
   }

   public abstract boolean canAccept(AbstractRenderer renderer);

   public int getSecondarySize() {
      return this.secondaryCount * 814073723;
   }

   public GameEntry getSecondaryModelAtB(int slot) {
      return (GameEntry)this.secondaryMap.getSlot(slot, -608916077);
   }

   public GameEntry getSecondaryModelAt(int slot) {
      return (GameEntry)this.secondaryMap.getSlot(slot, -608916077);
   }

   public final int getSelectedOffsetRaw() {
      return 56294903 * this.selectedIndex;
   }

   public final AbstractRenderer getSelectedChild() {
      // Returns null only when the index is negative. A non-negative index that is past the end of
      // children still throws.
      return 56294903 * this.selectedIndex >= 0 ? this.children[56294903 * this.selectedIndex] : null;
   }

   public GameEntry getPrimaryModelAlt(String key) {
      return (GameEntry)this.secondaryMap.findByName(key, 1348530355);
   }

   public final void applyOffset(GameEntry entry, ColorVector vector, int dummy) {
      try {
         this.children[56294903 * this.selectedIndex].setPositionXYZ(entry, vector.x, vector.y, vector.z);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.w(" + ')');
      }
   }

   public final void drawBadge(GameEntry entry, float x, float y) {
      this.children[56294903 * this.selectedIndex].setPositionXY(entry, x, y);
   }

   public int indexOfChildB(AbstractRenderer renderer, byte dummy) {
      try {
         for(int index = 0; index < this.children.length; ++index) {
            if(renderer == this.children[index]) {
               return index;
            }
         }

         return -1;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.k(" + ')');
      }
   }

   public final AbstractRenderer getSelectedOrNull(int dummy) {
      try {
         return 56294903 * this.selectedIndex >= 0?this.children[56294903 * this.selectedIndex]:null;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.p(" + ')');
      }
   }

   public abstract boolean canScroll();

   public final void drawPolygon(GameEntry entry, float[] points, short dummy) {
      try {
         // Sends points.length as the count, so the whole array is always used.
         this.children[this.selectedIndex * 56294903].setValues(entry, points, points.length);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.i(" + ')');
      }
   }

   public final AbstractRenderer getChildAt(int index, int dummy) {
      try {
         return this.children[index];
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.b(" + ')');
      }
   }

   void reset() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.ap(" + ')');
      }
   }

   public AbstractRenderer findChild(String text, int dummy) throws ChildNotFoundException {
      try {
         AbstractRenderer[] renderers = this.children;

         for(int index = 0; index < renderers.length; ++index) {
            AbstractRenderer renderer = renderers[index];
            // Each child's text is fetched with a fixed argument. Children whose text is null are
            // skipped by the check below.
            String label = renderer.getText((short)-5141);
            if(label != null && label.equals(text)) {
               // The first child whose text matches decides the result. If that child is inactive,
               // ChildNotFoundException is thrown at once and later children with the same text
               // are never checked. For example, with texts "a" (inactive) and "a" (active),
               // asking for "a" throws.
               if(renderer.isActive()) {
                  return renderer;
               }

               throw new ChildNotFoundException(text);
            }
         }

         // Reached when no child's text equals the key, and also when children is empty.
         throw new ChildNotFoundException(text);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.e(" + ')');
      }
   }

   // Pops an id from the int stack and pushes the matching entry's id.
   static final void pushItemTemplate(ScriptState state, byte dummy) {
      try {
         int id = state.intStack[((state.intStackSize -= 1649055365) * 2086400589)];
         // The += undoes the earlier -=, so the stack size ends as it was on entry. The looked-up
         // entry's level is read back through its product with 1421710003 before it is pushed.
         state.intStack[((state.intStackSize += 1649055365) * 2086400589) - 1] = state.context.entries[id].level * 1421710003;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.aav(" + ')');
      }
   }

   static final void pushToLinkValue(ScriptState state, int dummy) {
      try {
         int id = state.intStack[((state.intStackSize -= 1649055365) * 2086400589)];
         // Indexes client.slotDefinitions directly by the popped id. An out-of-range id throws,
         // and the exception is wrapped with this method's tag.
         state.intStack[((state.intStackSize += 1649055365) * 2086400589) - 1] = client.slotDefinitions[id].sizeX * 166621363;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.abd(" + ')');
      }
   }

   static final void pushSceneRef(ScriptState state, int dummy) {
      try {
         int id = state.intStack[((state.intStackSize -= 1649055365) * 2086400589)];
         SpriteSpec spec = ObjectTypeTable.defs.getDefinition(id, -732800699);
         // Pushes headIconD only when both headIconA and headIconD read back as non-negative.
         // Otherwise the popped id itself is pushed back, so exactly one value is pushed either
         // way. For example, headIconA 5 with headIconD -1 pushes the id.
         if(spec.headIconA * -1891174431 >= 0 && spec.headIconD * 1357811015 >= 0) {
            state.intStack[((state.intStackSize += 1649055365) * 2086400589) - 1] = 1357811015 * spec.headIconD;
         } else {
            state.intStack[((state.intStackSize += 1649055365) * 2086400589) - 1] = id;
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.adv(" + ')');
      }
   }

   static final void pushBooleanFlag(ScriptState state, short dummy) {
      try {
         // Pushes 1 only when the detail level preference is exactly 1, and 0 for any other value.
         state.intStack[((state.intStackSize += 1649055365) * 2086400589) - 1] = CachePersistence.preferences.detailLevel.getValue(1147949931) == 1?1:0;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.apa(" + ')');
      }
   }

   // Moves the overlay level halfway towards 12 once, then locks it.
   public static final void fadeOverlay(byte dummy) {
      try {
         if(client.overlayApplied) {
            return;
         }

         // For a level of 4 this gives 4 + (12 − 4) / 2 = 8. overlayDirty is raised together with
         // the change, and because overlayApplied is set, a second call does not move the level on
         // to 10.
         client.overlayLevel += (12.0F - client.overlayLevel) / 2.0F;
         client.overlayDirty = true;
         client.overlayApplied = true;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.ga(" + ')');
      }
   }

   static final void pushBaseValue(ScriptState state, byte dummy) {
      try {
         // Only pushes, without popping anything first, so the stack grows by the same step that
         // the pop-and-push helpers take away and then restore.
         state.intStack[((state.intStackSize += 1649055365) * 2086400589) - 1] = ComponentTypeRegistry.baseValue * 1130868127;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ge.yh(" + ')');
      }
   }
}
