/*
 * Gathers static helpers used by script handling and scene code. They look up a Display by code,
 * move values between a ScriptState's stacks and game objects, apply an effect to an object on a
 * scene tile, and read a whole file. The constructor always throws, so the class is used only
 * through its static members.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class ScriptOps3 {

  public static final int LIMIT = 5;
  static boolean ready;

  /**
   * Throws an Error on every call, so no instance can be built.
   */
  ScriptOps3() throws Throwable {
    try {
      throw new Error();
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hi.<init>(").append(')').toString());
    }
  }

  public static Display findByIdCode(int code, int unused) {
    try {
      Display[] displays = ReferenceTable.values((byte) -5);

      // Scans every Display returned by ReferenceTable.values. The first one whose scaled id
      // equals code is returned, and null means no match.
      for (int index = 0; index < displays.length; index++) {
        Display display = displays[index];
        if (code == display.id * -1729693881) {
          return display;
        }
      }

      return null;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hi.t(").append(')').toString());
    }
  }

  static final void pushCurrentName(ScriptState state, int unused) {
    try {
      // Pushes the name of the state's current object onto the string stack.
      state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = state.current.name;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hi.zw(").append(')').toString());
    }
  }

  static final void popAndAssertTrue(ScriptState state, int unused) {
    try {
      // Pops one int: only the value 1 sets the flag true, and any other value sets it false.
      DataType.setFlagCu(state.intStack[(state.intStackSize -= 1649055365) * 2086400589] == 1, (byte) 0);
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hi.awb(").append(')').toString());
    }
  }

  static final void setStringFromStack(NpcDefinition npc, ModelList models, ScriptState state, int unused) {
    try {
      String text = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];

      // When findSuffix reports a match, the last character is dropped before the text is parsed
      // into script arguments.
      if (ScriptParser.findSuffix(text, state, (byte) -29) != null) {
        text = text.substring(0, text.length() - 1);
      }

      npc.scriptArgs = XpTable.popScriptArgs(text, state, (byte) -78);
      npc.usesScripts = true;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hi.lw(").append(')').toString());
    }
  }

  static final void applyTileEffect(int plane, int group, int x, int y, ModelData modelData, int unused) {
    try {
      // Only tiles at least one step in from every edge are handled. Both x and y must lie between
      // 1 and the scene size minus 2.
      if (x >= 1 && y >= 1 && x <= client.scene.getSizeX((byte) -9) - 2 && y <= client.scene.getHeight((byte) 0) - 2) {
        if (client.scene.getScene(1623838516) == null) {
          return;
        }

        // Renderables of any other type, and an empty position, are left untouched.
        Renderable2 renderable = client.scene.getScene(2143898289).getObject(plane, group, x, y, -112025168);
        if (renderable != null) {
          if (renderable instanceof LocEntityRenderableB) {
            ((LocEntityRenderableB) renderable).applyTarget(modelData, 1649055365);
          } else if (renderable instanceof FloorObject) {
            ((FloorObject) renderable).applyTarget(modelData, (byte) 5);
          } else if (renderable instanceof LocEntityRenderableC) {
            ((LocEntityRenderableC) renderable).applyTarget(modelData, (byte) -36);
          } else if (renderable instanceof LocEntity) {
            ((LocEntity) renderable).applyTarget(modelData, -1274523645);
          }
        }
      }
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hi.b(").append(')').toString());
    }
  }

  static byte[] readFileBytes(File file, int size, byte unused) {
    try {
      try {
        byte[] bytes = new byte[size];
        FileLoader.readFullyInto(file, bytes, size);
        return bytes;
      } catch (IOException e) {
        // A read failure yields null rather than a partly filled array, so callers must check for
        // null. Runtime errors still go to the outer wrapper.
        return null;
      }
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hi.t(").append(')').toString());
    }
  }

}
