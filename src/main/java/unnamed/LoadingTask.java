/*
 * Serves one file of a FileStore2 through the ClientAccess interface, keyed by the session key
 * given at construction. A new task goes straight into LOADING. The first call to setMode or reset
 * moves it to LOADED and reports once to the listener, and later calls do nothing. readBytes and
 * readSegment fetch from the store, treating index 0 as the task's own key. Most other interface
 * methods return fixed answers, and the buffer getters return null.
 */
package unnamed;

public class LoadingTask implements ClientAccess {

   /**
    * May be null; both completion paths check it before calling onUpdate.
    */
   TaskListener listener;
   TaskState state;
   ScriptHandler owner;
   FileStore2 store;
   /**
    * Held in scaled form: the constructor multiplies the key by one constant and every read
    * multiplies by -479092671, so any new read must apply the same factor.
    */
   int sessionKey;


   @Override
   public void setEnabled(boolean flag) {
   }

   /**
    * Only while LOADING does it run resetPending, switch to LOADED and notify the listener with
    * status 0, the key and done true. That guard makes a repeated call a no-op, so the listener
    * hears of completion at most once.
    */
   @Override
   public void setMode(int dummy) {
      try {
         if(this.state == TaskState.LOADING) {
            this.resetPending(-1931190680);
            // The state changes before the listener runs, so a listener that calls getSlot or
            // getPanel already sees LOADED.
            this.state = TaskState.LOADED;
            if(this.listener != null) {
               this.listener.onUpdate(this, 0, this.sessionKey * -479092671, true, -1238831389);
            }
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ut.v(").append(')').toString());
      }
   }

   /**
    * Each call creates a new ActorStateMachine bound to the owner handler and aimed at this task;
    * getCamera does the same without wrapping.
    */
   @Override
   public ActorStateMachine getView(int dummy) {
      try {
         ActorStateMachine machine = new ActorStateMachine(this.owner);
         machine.setTarget(this, 1113529609);
         return machine;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ut.t(").append(')').toString());
      }
   }

   @Override
   public TaskState getSlot(int dummy) {
      try {
         return this.state;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ut.h(").append(')').toString());
      }
   }

   @Override
   public boolean isValid(byte dummy) {
      try {
         return true;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ut.a(").append(')').toString());
      }
   }

   @Override
   public void sendHeader(ByteBuffer2 buffer) {
   }

   @Override
   public int getCount(int dummy) {
      try {
         return 0;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ut.y(").append(')').toString());
      }
   }

   @Override
   public ModeFlag getEntry(int dummy) {
      try {
         return ModeFlag.ONE;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ut.b(").append(')').toString());
      }
   }

   @Override
   public void setSelected(boolean flag) {
   }

   /**
    * Index 0 stands for the task's own key, and any other index goes to the store unchanged.
    * Example: index 0 fetches the key's file and index 7 fetches file 7. readSegment is the same
    * lookup without wrapping.
    */
   @Override
   public byte[] readBytes(int index, byte dummy) {
      try {
         int fileId = index;
         if(fileId == 0) {
            fileId = -479092671 * this.sessionKey;
         }

         return this.store.getFile(fileId, -237077345);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ut.e(").append(')').toString());
      }
   }

   @Override
   public void writeState(ByteBuffer2 buffer, byte dummy) {
      try {
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ut.j(").append(')').toString());
      }
   }

   @Override
   public ByteBuffer2 getBuffer(int index, int dummy) {
      try {
         return null;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ut.o(").append(')').toString());
      }
   }

   @Override
   public void setDirty(boolean flag) {
   }

   @Override
   public int getLevel(short dummy) {
      try {
         return 0;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ut.q(").append(')').toString());
      }
   }

   /**
    * Called by both completion paths just before the state switch, so any work placed here runs
    * while the state is still LOADING.
    */
   void resetPending(int dummy) {
      try {
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ut.n(").append(')').toString());
      }
   }

   @Override
   public ActorStateMachine getCamera() {
      ActorStateMachine machine = new ActorStateMachine(this.owner);
      machine.setTarget(this, 1113529609);
      return machine;
   }

   @Override
   public boolean isActive(byte dummy) {
      try {
         return false;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ut.r(").append(')').toString());
      }
   }

   /**
    * Twin of setMode without wrapping; the two must stay in step so either path completes the task
    * the same way.
    */
   @Override
   public void reset() {
      if(this.state == TaskState.LOADING) {
         this.resetPending(-2089119571);
         this.state = TaskState.LOADED;
         if(this.listener != null) {
            this.listener.onUpdate(this, 0, this.sessionKey * -479092671, true, -1238831389);
         }
      }

   }

   @Override
   public boolean hasItem(int dummy) {
      try {
         return false;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ut.d(").append(')').toString());
      }
   }

   @Override
   public TaskState getPanel() {
      return this.state;
   }

   @Override
   public TaskState getTab() {
      return this.state;
   }

   @Override
   public TaskState getHolder() {
      return this.state;
   }

   @Override
   public ModeFlag getTarget() {
      return ModeFlag.ONE;
   }

   @Override
   public void setLocked(boolean flag) {
   }

   /**
    * getAnimation, getAngle, getTimer, getIndex and getDepth all return the key, read with the
    * same factor.
    */
   @Override
   public int getAnimation() {
      return this.sessionKey * -479092671;
   }

   @Override
   public boolean isReady() {
      return true;
   }

   @Override
   public boolean isLoaded() {
      return true;
   }

   @Override
   public int getOffset() {
      return 0;
   }

   @Override
   public boolean isRunning() {
      return true;
   }

   @Override
   public boolean isOpen() {
      return true;
   }

   @Override
   public int getAngle() {
      return this.sessionKey * -479092671;
   }

   @Override
   public int getTimer() {
      return this.sessionKey * -479092671;
   }

   @Override
   public boolean isVisibleAt(int index) {
      return false;
   }

   @Override
   public boolean isPaused(int index, byte dummy) {
      try {
         return false;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ut.p(").append(')').toString());
      }
   }

   /**
    * state is set to IDLE and then to LOADING within the same call, so callers only ever receive a
    * task already in LOADING.
    */
   public LoadingTask(FileStore2 store, int key, ScriptHandler owner, TaskListener listener) {
      try {
         this.state = TaskState.IDLE;
         this.store = store;
         this.sessionKey = key * -329617471;
         this.owner = owner;
         this.listener = listener;
         this.state = TaskState.LOADING;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ut.<init>(").append(')').toString());
      }
   }

   @Override
   public void sendPayload(ByteBuffer2 buffer) {
   }

   @Override
   public ByteBuffer2 getBufferFor(int index) {
      return null;
   }

   @Override
   public ByteBuffer2 getFrame(int index) {
      return null;
   }

   @Override
   public ByteBuffer2 getBufferAt(int index) {
      return null;
   }

   @Override
   public ByteBuffer2 getBufferByIndex(int index) {
      return null;
   }

   @Override
   public void writeHeader(ByteBuffer2 buffer) {
   }

   @Override
   public boolean isLocked() {
      return false;
   }

   @Override
   public boolean isDirty() {
      return true;
   }

   @Override
   public boolean isEmpty() {
      return false;
   }

   @Override
   public int getScale() {
      return 0;
   }

   @Override
   public int getWidth() {
      return 0;
   }

   @Override
   public int getHeight() {
      return 0;
   }

   @Override
   public void setVisible(boolean flag, byte dummy) {
      try {
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ut.f(").append(')').toString());
      }
   }

   @Override
   public int getIndex(short dummy) {
      try {
         return this.sessionKey * -479092671;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ut.k(").append(')').toString());
      }
   }

   @Override
   public int getDepth() {
      return this.sessionKey * -479092671;
   }

   @Override
   public boolean isHidden() {
      return false;
   }

   @Override
   public boolean isBusy() {
      return false;
   }

   @Override
   public boolean isConnected() {
      return false;
   }

   @Override
   public byte[] readSegment(int index) {
      int fileId = index;
      if(fileId == 0) {
         fileId = -479092671 * this.sessionKey;
      }

      return this.store.getFile(fileId, -237077345);
   }

   void onTick() {
   }

   /**
    * Reads Counts.regionCount records, each a smart-encoded region index followed by an unsigned
    * short value. A record whose region slot is null is still read and then dropped, which keeps
    * the buffer aligned for the next record.
    */
   static void readTileOverrides(ByteBuffer2 buffer, byte dummy) {
      try {
         for(int index = 0; index < Counts.regionCount * 1973276401; ++index) {
            int region = buffer.readSmartOffset2(-196758810);
            int value = buffer.readUnsignedShort((byte)73);
            // Example: bytes FF FF read as 65535 and are stored as -1, while 00 05 is stored as 5,
            // each before scaling.
            if(65535 == value) {
               value = -1;
            }

            if(null != Range.regions[region]) {
               Range.regions[region].count = value * 807977055;
            }
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ut.a(").append(')').toString());
      }
   }

   /**
    * When reset is true, updates and discards every open interface and loads the root again.
    * dialogQueued is set to true whether reset is true or false.
    */
   static void resetLocalPlayers(boolean reset, int dummy) {
      try {
         if(reset) {
            if(client.rootInterface * -498080891 != -1) {
               Renderer2.clearFlagAt(-498080891 * client.rootInterface, (byte)71);
            }

            // If a node reached is no longer linked, the walk restarts from the first node and
            // stops once none is left.
            for(ChatLog node = (ChatLog)client.openInterfaces.firstNodeAt(-331722365); null != node; node = (ChatLog)client.openInterfaces.nextNode(-1975040677)) {
               if(!node.isLinked((byte)16)) {
                  node = (ChatLog)client.openInterfaces.firstNodeAt(276597090);
                  if(null == node) {
                     break;
                  }
               }

               WidgetHelper.updateWidgetTree(node, true, false, 2021172677);
            }

            client.rootInterface = 1263493811;
            // A new NodeHashTable(8) replaces the table after the walk, so no entry from before
            // the reset remains in it.
            client.openInterfaces = new NodeHashTable(8);
            ScriptOps6.initStaticArrays((short)1569);
            client.rootInterface = ObjectDefinition4.sharedLoader.dataSize * -239589683;
            // The root is loaded only when the value just read back is not -1; resetParser and
            // setAllFlags run before loadRoot.
            if(client.rootInterface * -498080891 != -1) {
               ScriptParser.resetParser(false, (byte)-108);
               NewsLoader.setAllFlags(-2108573277);
               InterfaceSetup.loadRoot(client.rootInterface * -498080891, (int[])null, -688530392);
            }
         }

         LoginManager.dialogQueued = true;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ut.ea(").append(')').toString());
      }
   }
}
