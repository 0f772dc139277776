/*
 * Holds login-time helpers for the client: two name comparisons, two script-stack operations, a
 * tick reader, a drawing benchmark and, above all, processLoginStep. processLoginStep is a polled
 * state machine that drives the login socket from connecting through to the first game packets. It
 * keeps all of its progress in LoginManager statics (loginState, retryCount, idleCounter, mode,
 * members) and in the shared LoginManager.loginConnection, whose pool buffer receives every reply.
 * It must be called repeatedly: each call runs through as many states as the buffered bytes allow,
 * or returns early to wait for more. SessionKeys.seeds feeds the XTEA steps and the stream ciphers
 * and is cleared once the login packet is sent, and most methods rethrow runtime errors through
 * SegmentState.wrapException with a per-method label.
 */
package unnamed;

import java.awt.Canvas;
import java.io.IOException;
import java.net.URL;
import java.security.SecureRandom;

public final class ClientLogic {

   /**
    * The methods below test the same "#" marker with a literal, so changing this field alone does
    * not change how they behave.
    */
   static final String prefix = "#";

   /**
    * Shared SecureRandom that supplies the filler integers written into the RSA block during the
    * state 13 handshake.
    */
   private static final SecureRandom random = new SecureRandom();

   // Names starting with '#' are compared by their first form, all others by their second form.
   public static final boolean matchesName(String first, String firstAlt, String second, String secondAlt) {
      // Both primary names must be non-null; a null in either makes the pair unequal rather than
      // throwing. Example: matchesName(null, "a", "x", "a") is false even though the alternate
      // forms agree.
      if(first != null && null != second) {
         // The alternate forms are used only when neither primary starts with '#'. If just one of
         // them does, the primaries are compared, so "#a" never matches a plain "a".
         if(!first.startsWith("#") && !second.startsWith("#")) {
            // firstAlt is dereferenced here, so callers must pass a non-null first alternate
            // whenever both primaries lack the marker.
            return firstAlt.equals(secondAlt);
         } else {
            return first.equals(second);
         }
      } else {
         return false;
      }
   }

   /**
    * Same test as matchesName, step for step: a null primary gives false, a '#' on either primary
    * compares the primaries, and otherwise the alternate forms decide.
    */
   public static final boolean matchesNameAlt(String first, String firstAlt, String second, String secondAlt) {
      if(first != null && null != second) {
         if(!first.startsWith("#") && !second.startsWith("#")) {
            return firstAlt.equals(secondAlt);
         } else {
            return first.equals(second);
         }
      } else {
         return false;
      }
   }

   ClientLogic() throws Throwable {
      try {
         // The body always throws Error, which the RuntimeException handler below does not catch,
         // so every construction attempt fails and no instance is ever created.
         throw new Error();
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("gq.<init>(").append(')').toString());
      }
   }

   static final void runScriptOp(ScriptState state, int dummy) {
      try {
         // Pops one int from the script's int stack. intStackSize is reduced by its step first,
         // and that reduced size, scaled by 2086400589, indexes the value removed.
         // AbstractEngine.resolve maps the value, and the result is passed with the same state to
         // BlockDecoder.writeOpcode.
         BlockDecoder.writeOpcode(AbstractEngine.resolve(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], -1255795579), state, 1649055365);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("gq.jv(").append(')').toString());
      }
   }

   // Advances the login handshake by one step; each state waits until its reply bytes are available.
   static final void processLoginStep(int dummy) {
      try {
         // Stored states that decode to 1 or 105 skip the whole machine, so polling in those
         // states changes nothing. All checks below decode loginState with the same multiplier and
         // compare plain state numbers, while every assignment stores an already-scaled value;
         // keep that split when adding states.
         if(LoginManager.loginState * -272556031 != 1 && 105 != LoginManager.loginState * -272556031) {
            try {
               int timeout;
               // Idle timeout: 500 only for the first attempt (retryCount zero) in a state below
               // 95. Retries, and states 95 and up, get 2000.
               if(0 == -1591851169 * LoginManager.retryCount && LoginManager.loginState * -272556031 < 95) {
                  timeout = 500;
               } else {
                  timeout = 2000;
               }

               // When LoginManager.members is set and the state is 61 or later, 6000 replaces
               // either value above, so this check must stay after the first choice.
               if(LoginManager.members && LoginManager.loginState * -272556031 >= 61) {
                  timeout = 6000;
               }

               // The idle counter grows only in two cases. In mode 270 (the branch that sends
               // GAME_LOGIN or RECONNECT_LOGIN in state 80) it grows when the state is not 216 and
               // lastRequestB is not 42. In mode 185 it grows when lastRequestA is neither 49 nor
               // 52. Because && binds tighter than ||, each mode's conditions form one group.
               if(-421079407 * LoginManager.mode == 270 && 216 != LoginManager.loginState * -272556031 && LoginManager.lastRequestB * -196265307 != 42 || -421079407 * LoginManager.mode == 185 && 49 != LoginManager.lastRequestA * -1560840825 && 52 != -1560840825 * LoginManager.lastRequestA) {
                  LoginManager.idleCounter += 1635775691;
               }

               // Once the decoded counter passes the timeout, the socket is dropped. If three or
               // more retries are already used, the login fails with slot index -5; otherwise the
               // attempt restarts on another port.
               if(LoginManager.idleCounter * -565194525 > timeout) {
                  LoginManager.loginConnection.closeStream((byte) -110);
                  if(LoginManager.retryCount * -1591851169 >= 3) {
                     LoginManager.loginState = 1413406721;
                     SaveState.setSlotIndex(-5, (byte) 14);
                     LoginScreen.onLoginFailed((byte) 89);
                     return;
                  }

                  // switchPort is called on the same server entry that state 13 connects to for
                  // this mode, so the reconnect uses the switched port: ColourSource.cachedSprite
                  // in mode 270 and EntryTable2.cursor otherwise.
                  if(LoginManager.mode * -421079407 == 270) {
                     ColourSource.cachedSprite.switchPort(1221819367);
                  } else {
                     EntryTable2.cursor.switchPort(198964607);
                  }

                  // Clearing the counter gives the new attempt a full timeout, and retryCount
                  // rises by one step. The stored state is the same restart value that response
                  // 23, response 35 and the IOException handler also use.
                  LoginManager.idleCounter = 0;
                  LoginManager.retryCount += 524932255;
                  LoginManager.loginState = 1194418189;
               }

               // State 13 opens a fresh connection and sends the opening handshake.
               // ConnectionOpener.open receives the entry's address and 15000, and connect
               // receives the entry's text.
               if(LoginManager.loginState * -272556031 == 13) {
                  if(LoginManager.mode * -421079407 == 270) {
                     LoginManager.loginConnection.connect(ConnectionOpener.open(ColourSource.cachedSprite.getAddress(1673818349), 15000, (byte) 2), ColourSource.cachedSprite.text, 1410541286);
                  } else {
                     LoginManager.loginConnection.connect(ConnectionOpener.open(EntryTable2.cursor.getAddress(855914608), 15000, (byte) 64), EntryTable2.cursor.text, 1410541286);
                  }

                  // Buffers are reset before building, so data left from an earlier attempt cannot
                  // mix into this handshake.
                  LoginManager.loginConnection.resetBuffers((byte) 78);
                  OutgoingPacket packet = PrioritizedPair.createEmpty((byte) 0);
                  // With LoginManager.members set, a framed SESSION_HANDSHAKE with an RSA block is
                  // sent; otherwise only the single INIT_HANDSHAKE opcode byte goes out.
                  if(LoginManager.members) {
                     packet.buffer.writeByte(AreaType.SESSION_HANDSHAKE.opcode * 71756493, (byte) -26);
                     // This short is a placeholder for the block length. start marks the first
                     // byte after it, and writeShortBack at the end receives the count of bytes
                     // written since start.
                     packet.buffer.writeShort(0, -1834502580);
                     int start = packet.buffer.position * 1704009187;
                     // 811 and 1 are fixed header ints written before the mode-specific byte; the
                     // same pair opens the non-members login packet in state 80.
                     packet.buffer.writeInt(811, (byte) -63);
                     packet.buffer.writeInt(1, (byte) -91);
                     if(270 == -421079407 * LoginManager.mode) {
                        // Only mode 270 adds this byte: 1 when client.gameState decodes to 3, else
                        // 0.
                        packet.buffer.writeByte(client.gameState * 2088456883 == 3?1:0, (byte) -76);
                     }

                     // Everything written to rsaBuffer is encrypted as one block, so its field
                     // order is part of the handshake layout.
                     ByteBuffer2 rsaBuffer = GameTimer.newLoginBuffer(1780452687);
                     TileFlagData.decodeMode(rsaBuffer, LoginManager.worldId * -340039313);
                     // accountHash is derived from the decoded worldId times a fixed long, and is
                     // set here alongside the world id byte written next.
                     LoginIdentity.accountHash = (LoginManager.worldId * -340039313) * 4061873634424078105L;
                     rsaBuffer.writeByte(-340039313 * LoginManager.worldId, (byte) -82);
                     rsaBuffer.writeByte(EffectBase.sharedCache.getId(517520084), (byte) -99);
                     rsaBuffer.writeInt(client.subBuild * -318709061, (byte) -12);

                     // Five random ints from the shared SecureRandom, each below 99999999, pad the
                     // block before the uid.
                     for(int index = 0; index < 5; ++index) {
                        rsaBuffer.writeInt(random.nextInt(99999999), (byte) 75);
                     }

                     rsaBuffer.writeLong8(2165178425071632473L * client.uid);
                     rsaBuffer.writeByte(628992423 * client.context.id, (byte) -76);
                     rsaBuffer.writeByte(random.nextInt(99999999), (byte) -117);
                     // rsaEncrypt works on rsaBuffer itself; the copy that follows takes its data
                     // from 0 up to the position rsaEncrypt leaves.
                     rsaBuffer.rsaEncrypt(RsaKey.exponent, RsaKey.modulus, 721649749);
                     packet.buffer.writeBytes(rsaBuffer.data, 0, 1704009187 * rsaBuffer.position, 147708214);
                     // Example: in mode 270 with a 128-byte encrypted block, 4 + 4 + 1 + 128 = 137
                     // bytes follow the placeholder, so 137 is passed.
                     packet.buffer.writeShortBack(1704009187 * packet.buffer.position - start, (byte) 71);
                  } else {
                     packet.buffer.writeByte(AreaType.INIT_HANDSHAKE.opcode * 71756493, (byte) -101);
                  }

                  // enqueue then flush sends the handshake at once. The state change below happens
                  // only after both succeed, since an IOException jumps to the retry handler.
                  LoginManager.loginConnection.enqueue(packet, (short) 16955);
                  LoginManager.loginConnection.flush((short) 19170);
                  LoginManager.loginState = -547471330;
               }

               if(30 == LoginManager.loginState * -272556031) {
                  // State 30 waits for one status byte. Each read in this method goes straight
                  // into pool.data at offset 0, and position is reset to 0 before parsing, so the
                  // pool holds only the latest reply.
                  if(!LoginManager.loginConnection.getStream(7671710).available(1, -1696374531)) {
                     return;
                  }

                  LoginManager.loginConnection.getStream(-843733981).read(LoginManager.loginConnection.pool.data, 0, 1, 919375712);
                  LoginManager.loginConnection.pool.position = 0;
                  int status = LoginManager.loginConnection.pool.readUnsignedByte(1572384021);
                  // Any nonzero status ends the attempt. LoginErrors.reset and
                  // SaveState.setSlotIndex both receive the raw status, then the socket closes and
                  // onLoginFailed runs.
                  if(0 != status) {
                     LoginManager.loginState = 1413406721;
                     LoginErrors.reset(status, 93880119);
                     SaveState.setSlotIndex(status, (byte) 65);
                     LoginManager.loginConnection.closeStream((byte) -95);
                     LoginScreen.onLoginFailed((byte) -44);
                     return;
                  }

                  LoginManager.loginConnection.pool.position = 0;
                  // Status 0 picks the next state by LoginManager.members. The non-members value
                  // is the same one that state 71 stores after reading the session keys.
                  if(LoginManager.members) {
                     LoginManager.loginState = 2060353580;
                  } else {
                     LoginManager.loginState = 1403387984;
                  }
               }

               if(44 == LoginManager.loginState * -272556031) {
                  // State 44 reads a two-byte length and parks it in pool.position, in position's
                  // scaled form, because state 50 reads position back as the number of bytes to
                  // wait for. Nothing else may move position between these two states.
                  if(!LoginManager.loginConnection.getStream(1947051235).available(2, -1696374531)) {
                     return;
                  }

                  LoginManager.loginConnection.getStream(-1475290881).read(LoginManager.loginConnection.pool.data, 0, 2, 1420141509);
                  LoginManager.loginConnection.pool.position = 0;
                  LoginManager.loginConnection.pool.position = LoginManager.loginConnection.pool.readUnsignedShort((byte) -4) * 229576651;
                  LoginManager.loginState = 1950859314;
               }

               if(-272556031 * LoginManager.loginState == 50) {
                  // State 50 waits until the whole length from state 44 has arrived, then reads it
                  // all in one go before decrypting.
                  if(!LoginManager.loginConnection.getStream(-1383338837).available(LoginManager.loginConnection.pool.position * 1704009187, -1696374531)) {
                     return;
                  }

                  LoginManager.loginConnection.getStream(1235374536).read(LoginManager.loginConnection.pool.data, 0, 1704009187 * LoginManager.loginConnection.pool.position, 875677989);
                  // The block is XTEA-decrypted with SessionKeys.seeds and read from the front as
                  // a string. That string goes to PaintableElement.openUrl with the cache code and
                  // client.appletHost.
                  LoginManager.loginConnection.pool.xteaDecryptAll(SessionKeys.seeds, (byte)1);
                  LoginManager.loginConnection.pool.position = 0;
                  String message = LoginManager.loginConnection.pool.readString(-952784497);
                  LoginManager.loginConnection.pool.position = 0;
                  PaintableElement.openUrl(message, true, EffectBase.sharedCache.getCode(-830856151), client.appletHost, (byte) -13);
                  LoginManager.loginState = 318464061;
               }

               if(61 == LoginManager.loginState * -272556031) {
                  if(!LoginManager.loginConnection.getStream(-578475582).available(1, -1696374531)) {
                     return;
                  }

                  LoginManager.loginConnection.getStream(-1312011527).read(LoginManager.loginConnection.pool.data, 0, 1, 1908287640);
                  // State 61 stays put unless the byte is 1. Any other byte is consumed and
                  // dropped, so the next call reads a fresh one.
                  if(1 == (LoginManager.loginConnection.pool.data[0] & 255)) {
                     LoginManager.loginState = 1567629383;
                  }
               }

               if(-272556031 * LoginManager.loginState == 71) {
                  // State 71 takes 16 bytes, decrypts them with the session seeds and reads two
                  // readLong6 values, sessionToken then sessionSecret, each kept in its scaled
                  // stored form.
                  if(!LoginManager.loginConnection.getStream(1692340395).available(16, -1696374531)) {
                     return;
                  }

                  LoginManager.loginConnection.getStream(1614875031).read(LoginManager.loginConnection.pool.data, 0, 16, 2125122377);
                  // position is set to a fixed stored value for xteaDecryptAll and then reset to
                  // 0, so both readLong6 calls start at the first byte.
                  LoginManager.loginConnection.pool.position = -621740880;
                  LoginManager.loginConnection.pool.xteaDecryptAll(SessionKeys.seeds, (byte)1);
                  LoginManager.loginConnection.pool.position = 0;
                  LoginManager.sessionToken = LoginManager.loginConnection.pool.readLong6(-613904621) * -7885976953957242593L;
                  LoginManager.sessionSecret = LoginManager.loginConnection.pool.readLong6(1011177871) * 1252374774029097105L;
                  LoginManager.loginState = 1403387984;
               }

               // State 80 builds and sends the login packet. In both modes the layout is: opcode,
               // two-byte length placeholder, optional plain header, then a body that is
               // XTEA-encrypted up to the current position, with the length written back last.
               if(LoginManager.loginState * -272556031 == 80) {
                  LoginManager.loginConnection.pool.position = 0;
                  LoginManager.loginConnection.resetBuffers((byte) 110);
                  OutgoingPacket packet = PrioritizedPair.createEmpty((byte) 0);
                  PacketBuffer buffer = packet.buffer;
                  int opcode;
                  // Mode 270 sends RECONNECT_LOGIN or GAME_LOGIN, while the else branch sends
                  // RECONNECT_LOGIN or LOBBY_LOGIN; in both, LoginManager.members selects
                  // RECONNECT_LOGIN.
                  if(LoginManager.mode * -421079407 == 270) {
                     if(LoginManager.members) {
                        opcode = AreaType.RECONNECT_LOGIN.opcode * 71756493;
                     } else {
                        opcode = AreaType.GAME_LOGIN.opcode * 71756493;
                     }

                     buffer.writeByte(opcode, (byte) -77);
                     buffer.writeShort(0, -1029851834);
                     int start = buffer.position * 1704009187;
                     // encryptStart begins equal to start, so with members set the whole body
                     // after the length is encrypted. Without members, it is moved past the plain
                     // header and info block.
                     int encryptStart = 1704009187 * buffer.position;
                     if(!LoginManager.members) {
                        buffer.writeInt(811, (byte) 78);
                        buffer.writeInt(1, (byte) 52);
                        buffer.writeByte(3 == 2088456883 * client.gameState?1:0, (byte) -18);
                        int infoStart = 1704009187 * buffer.position;
                        // The buildLoginPacket block is copied in plain, between the fixed header
                        // and the encrypted part.
                        ByteBuffer2 info = LoginManager.buildLoginPacket();
                        buffer.writeBytes(info.data, 0, info.position * 1704009187, 950011161);
                        encryptStart = buffer.position * 1704009187;
                        // A sessionToken that decodes to -1 means no token, so flag 1 is written
                        // with the username. Otherwise flag 0 is written with the eight-byte
                        // token.
                        buffer.writeByte(-6260097417776852257L * LoginManager.sessionToken == -1L?1:0, (byte) -31);
                        if(-1L == LoginManager.sessionToken * -6260097417776852257L) {
                           buffer.writeString(LoginManager.username, 341560924);
                        } else {
                           buffer.writeLong8(LoginManager.sessionToken * -6260097417776852257L);
                        }
                     }

                     // From here both branches write shared client fields, but which fields appear
                     // and in what order differs between them. Each order is that packet's wire
                     // layout.
                     buffer.writeByte(GameUtils.getDisplayMode(1589286111), (byte) -14);
                     buffer.writeShort(-317090421 * LoaderState.baseOffset, -1783657034);
                     buffer.writeShort(ScriptOpcodes.sessionCount * -1727786011, -1134531423);
                     buffer.writeByte(CachePersistence.preferences.screenSize.getValue((short) 149), (byte) -73);
                     UpdateRecord.writeRandomSeed(buffer, (byte) -1);
                     buffer.writeString(client.clientToken, 341560924);
                     buffer.writeInt(-318709061 * client.subBuild, (byte) 44);
                     ByteBuffer2 settings = CachePersistence.preferences.serialize(-2139789047);
                     // Settings go out as a one-byte length followed by the serialized bytes.
                     buffer.writeByte(settings.position * 1704009187, (byte) -43);
                     buffer.writeBytes(settings.data, 0, settings.position * 1704009187, -613672527);
                     // refreshPending is set only on this mode 270 branch, and before the packet
                     // is even sent.
                     client.refreshPending = true;
                     ByteBuffer2 extra = new ByteBuffer2(MachineInfo.instance.getSize((short) -13610));
                     MachineInfo.instance.write(extra, (byte) 1);
                     // The whole backing array of extra is copied, so it is sized exactly from
                     // MachineInfo.instance.getSize.
                     buffer.writeBytes(extra.data, 0, extra.data.length, 1226884103);
                     buffer.writeInt(client.loginCounter * -583561895, (byte) 107);
                     buffer.writeInt(client.affiliateId * 2066768515, (byte) 68);
                     buffer.writeInt(-1590297125 * client.campaignId, (byte) 97);
                     buffer.writeString(SiteSettings.siteCode, 341560924);
                     // A presence byte comes before additionalInfo: 0 with no string when it is
                     // null, or 1 followed by the string.
                     buffer.writeByte(client.additionalInfo == null?0:1, (byte) -56);
                     if(null != client.additionalInfo) {
                        buffer.writeString(client.additionalInfo, 341560924);
                     }

                     buffer.writeByte(client.highDetail?1:0, (byte) -46);
                     buffer.writeByte(client.safeMode?1:0, (byte) -117);
                     // Only the lowest bit of the decoded AudioMixer2.outputFlags is sent.
                     buffer.writeByte(1765990841 * AudioMixer2.outputFlags & 1, (byte) -20);
                     buffer.writeInt(307103045 * client.settingsId, (byte) -70);
                     buffer.writeString(client.settingsString, 341560924);
                     // Writes 0 only when Session.current exists and its id equals the selected
                     // server's world id, else 1.
                     buffer.writeByte(null != Session.current && -1413888621 * ColourSource.cachedSprite.worldId == -1413888621 * Session.current.worldId?0:1, (byte) -2);
                     // The world ids of EntryTable2.cursor and EntryTable2.header follow as two
                     // shorts.
                     buffer.writeShort(EntryTable2.cursor.worldId * -1413888621, -1822056035);
                     buffer.writeShort(EntryTable2.header.worldId * -1413888621, -1101374928);
                     OuterCodec.registerDefaults(buffer, (byte) 69);
                     // Encryption covers encryptStart to the current end and runs before the
                     // length is written. The length therefore counts encrypted bytes, and the
                     // two-byte length itself stays outside the encrypted range.
                     buffer.xteaEncryptRange(SessionKeys.seeds, encryptStart, 1704009187 * buffer.position, (byte) 8);
                     buffer.writeShortBack(buffer.position * 1704009187 - start, (byte) 18);
                  } else {
                     if(LoginManager.members) {
                        opcode = AreaType.RECONNECT_LOGIN.opcode * 71756493;
                     } else {
                        opcode = AreaType.LOBBY_LOGIN.opcode * 71756493;
                     }

                     buffer.writeByte(opcode, (byte) -11);
                     buffer.writeShort(0, -1625351822);
                     int start = 1704009187 * buffer.position;
                     int encryptStart = buffer.position * 1704009187;
                     if(!LoginManager.members) {
                        buffer.writeInt(811, (byte) -18);
                        buffer.writeInt(1, (byte) -122);
                        ByteBuffer2 info = LoginManager.buildLoginPacket();
                        buffer.writeBytes(info.data, 0, info.position * 1704009187, -918086385);
                        encryptStart = buffer.position * 1704009187;
                        buffer.writeByte(-6260097417776852257L * LoginManager.sessionToken == -1L?1:0, (byte) -121);
                        if(-1L == -6260097417776852257L * LoginManager.sessionToken) {
                           buffer.writeString(LoginManager.username, 341560924);
                        } else {
                           buffer.writeLong8(LoginManager.sessionToken * -6260097417776852257L);
                        }
                     }

                     // The lobby layout starts its shared part with the context id and cache id
                     // bytes, which the mode 270 layout leaves out. It also omits refreshPending,
                     // the affiliate and campaign ints, additionalInfo, the detail and safe-mode
                     // flags, the Session.current byte and the two world id shorts.
                     buffer.writeByte(client.context.id * 628992423, (byte) -52);
                     buffer.writeByte(EffectBase.sharedCache.getId(-448116781), (byte) -125);
                     buffer.writeByte(GameUtils.getDisplayMode(1589286111), (byte) -83);
                     buffer.writeShort(-317090421 * LoaderState.baseOffset, -1717265602);
                     buffer.writeShort(ScriptOpcodes.sessionCount * -1727786011, -1628557958);
                     buffer.writeByte(CachePersistence.preferences.screenSize.getValue((short) 149), (byte) -33);
                     UpdateRecord.writeRandomSeed(buffer, (byte) -7);
                     buffer.writeString(client.clientToken, 341560924);
                     ByteBuffer2 settings = CachePersistence.preferences.serialize(-2139789047);
                     buffer.writeByte(settings.position * 1704009187, (byte) -39);
                     buffer.writeBytes(settings.data, 0, settings.position * 1704009187, 1462479507);
                     ByteBuffer2 extra = new ByteBuffer2(MachineInfo.instance.getSize((short) -25448));
                     MachineInfo.instance.write(extra, (byte) 1);
                     buffer.writeBytes(extra.data, 0, extra.data.length, -358029217);
                     buffer.writeInt(client.loginCounter * -583561895, (byte) 64);
                     buffer.writeString(SiteSettings.siteCode, 341560924);
                     // subBuild comes after siteCode here but before the settings block in mode
                     // 270; keep each branch's order as it is.
                     buffer.writeInt(-318709061 * client.subBuild, (byte) 1);
                     buffer.writeInt(client.settingsId * 307103045, (byte) 42);
                     buffer.writeString(client.settingsString, 341560924);
                     buffer.writeByte(AudioMixer2.outputFlags * 1765990841 & 1, (byte) -104);
                     OuterCodec.registerDefaults(buffer, (byte) -75);
                     buffer.xteaEncryptRange(SessionKeys.seeds, encryptStart, buffer.position * 1704009187, (byte) 8);
                     buffer.writeShortBack(buffer.position * 1704009187 - start, (byte) 67);
                  }

                  // Once the packet is flushed, the stream ciphers are built from the seeds and
                  // the seeds are cleared. Everything above that reads SessionKeys.seeds must
                  // therefore already have run.
                  LoginManager.loginConnection.enqueue(packet, (short) 12959);
                  LoginManager.loginConnection.flush((short) 11046);
                  LoginManager.loginConnection.cipher = new SeededRandom(SessionKeys.seeds);

                  // The connection's cipher takes the seeds as they are. Each of the four is then
                  // raised by 50 for spareWriter, which the pool uses. Example: seeds 10, 20, 30,
                  // 40 become 60, 70, 80, 90.
                  for(int index = 0; index < 4; ++index) {
                     SessionKeys.seeds[index] += 50;
                  }

                  LoginManager.loginConnection.spareWriter = new SeededRandom(SessionKeys.seeds);
                  new SeededRandom(SessionKeys.seeds);
                  LoginManager.loginConnection.pool.setCipher(LoginManager.loginConnection.spareWriter, -275779905);
                  // After this, SessionKeys.seeds reads as null until something sets it again.
                  SessionKeys.seeds = null;
                  LoginManager.loginState = 1129652319;
               }

               if(LoginManager.loginState * -272556031 == 95) {
                  // State 95 reads the one-byte login response and branches on it; codes with no
                  // branch of their own fall to the final else.
                  if(!LoginManager.loginConnection.getStream(461899386).available(1, -1696374531)) {
                     return;
                  }

                  LoginManager.loginConnection.getStream(1460190839).read(LoginManager.loginConnection.pool.data, 0, 1, 1627989834);
                  int response = LoginManager.loginConnection.pool.readUnsignedByte(1207839014);
                  LoginManager.loginConnection.pool.position = 0;
                  if(21 == response) {
                     LoginManager.loginState = 636928122;
                  } else if(response == 1) {
                     // Response 1 stores its state and slot index 1, then returns with the socket
                     // still open.
                     LoginManager.loginState = -1916149655;
                     SaveState.setSlotIndex(response, (byte) 32);
                     return;
                  } else if(response == 52) {
                     // Response 52 is remembered in LoginStatus.avCount before moving on.
                     LoginStatus.avCount = -157115903 * response;
                     LoginManager.loginState = 243679454;
                  } else if(2 == response) {
                     // For response 2 with replyPending set, the flag is cleared and the attempt
                     // restarts once. Otherwise mode 270 clears LoginData.current, and other modes
                     // take the same next state that status 2 gives in state 131.
                     if(LoginManager.replyPending) {
                        LoginManager.replyPending = false;
                        LoginManager.loginState = 1194418189;
                        return;
                     }

                     if(-421079407 * LoginManager.mode == 270) {
                        LoginData.current.clear(12086);
                        LoginManager.loginState = -1717198597;
                     } else {
                        LoginManager.loginState = -1159708530;
                     }
                  } else if(response == 15) {
                     // Response 15 stores a fixed packetSize value before moving on.
                     LoginManager.loginConnection.packetSize = -1389120214;
                     LoginManager.loginState = 572162252;
                  } else if(23 == response && -1591851169 * LoginManager.retryCount < 3) {
                     // Response 23 retries only while fewer than three retries are used. At three
                     // or more it falls to the else branch and, being neither 49, 35 nor 53, fails
                     // the login with code 23.
                     LoginManager.idleCounter = 0;
                     LoginManager.retryCount += 524932255;
                     LoginManager.loginState = 1194418189;
                     LoginManager.loginConnection.closeStream((byte) -123);
                     return;
                  } else if(42 == response) {
                     // Response 42 sets slot index 42 and returns without closing the socket.
                     LoginManager.loginState = 353173720;
                     SaveState.setSlotIndex(response, (byte) 107);
                     return;
                  } else {
                     // In mode 185, a 49 outside client.gameState 1 returns without changing
                     // state, so the next call reads another response byte. Slot index 49 is set
                     // only when lastRequestA is not 52.
                     if(185 == LoginManager.mode * -421079407 && response == 49 && client.gameState * 2088456883 != 1) {
                        if(52 != -1560840825 * LoginManager.lastRequestA) {
                           SaveState.setSlotIndex(response, (byte) 74);
                        }

                        return;
                     }

                     // A 35 during a pending login, with members clear and a world id other than
                     // -1, turns LoginManager.members on and restarts. The next attempt then sends
                     // SESSION_HANDSHAKE in state 13 and RECONNECT_LOGIN in state 80.
                     if(LoginManager.pendingLogin && !LoginManager.members && -340039313 * LoginManager.worldId != -1 && 35 == response) {
                        LoginManager.members = true;
                        LoginManager.idleCounter = 0;
                        LoginManager.loginState = 1194418189;
                        LoginManager.loginConnection.closeStream((byte) -12);
                        return;
                     }

                     // Any remaining code other than 53 fails the login with that code as slot
                     // index; only 53 moves on.
                     if(53 != response) {
                        LoginManager.loginState = 1413406721;
                        SaveState.setSlotIndex(response, (byte) 28);
                        LoginManager.loginConnection.closeStream((byte) -97);
                        LoginScreen.onLoginFailed((byte) 47);
                        return;
                     }

                     LoginManager.loginState = -1662451464;
                  }
               }

               if(122 == LoginManager.loginState * -272556031) {
                  if(!LoginManager.loginConnection.getStream(-574456674).available(1, -1696374531)) {
                     return;
                  }

                  LoginManager.loginConnection.getStream(-1375711592).read(LoginManager.loginConnection.pool.data, 0, 1, 1031270323);
                  // State 122 keeps one byte in LoginManager.lastStatus, in scaled form, and fails
                  // with slot index 21.
                  LoginManager.lastStatus = (LoginManager.loginConnection.pool.data[0] & 255) * 1852095390;
                  LoginManager.loginState = 1413406721;
                  SaveState.setSlotIndex(21, (byte) 58);
                  LoginManager.loginConnection.closeStream((byte) -34);
                  LoginScreen.onLoginFailed((byte) -18);
                  return;
               }

               if(LoginManager.loginState * -272556031 == 216) {
                  if(!LoginManager.loginConnection.getStream(1559771574).available(2, -1696374531)) {
                     return;
                  }

                  LoginManager.loginConnection.getStream(140136553).read(LoginManager.loginConnection.pool.data, 0, 2, 332629169);
                  // This is a big-endian 16-bit value: bytes 0x01, 0x2C give 256 + 44 = 300 before
                  // it is scaled into lastWord. The state stored next is the same value stored
                  // after the login packet is sent in state 80.
                  LoginManager.lastWord = ((LoginManager.loginConnection.pool.data[1] & 255) + ((LoginManager.loginConnection.pool.data[0] & 255) << 8)) * -1087775451;
                  LoginManager.loginState = 1129652319;
                  return;
               }

               if(248 == -272556031 * LoginManager.loginState) {
                  // State 248 reads a four-byte big-endian int into statusCode and fails with slot
                  // index 53.
                  if(!LoginManager.loginConnection.getStream(-1719181479).available(4, -1696374531)) {
                     return;
                  }

                  LoginManager.loginConnection.getStream(-101675487).read(LoginManager.loginConnection.pool.data, 0, 4, 1549635152);
                  LoginManager.statusCode = LoginManager.loginConnection.pool.readIntBE((byte) 1) * -907694167;
                  LoginManager.loginConnection.pool.position = 0;
                  LoginManager.loginState = 1413406721;
                  SaveState.setSlotIndex(53, (byte) 125);
                  LoginManager.loginConnection.closeStream((byte) -31);
                  LoginScreen.onLoginFailed((byte) -75);
                  return;
               }

               if(LoginManager.loginState * -272556031 == 195) {
                  // State 195 reads a payload sized by LoginStatus.avCount: one byte for 29, three
                  // bytes for 45. Any other value throws IllegalStateException, which leaves
                  // through the RuntimeException wrapper rather than the retry handler.
                  byte shortLength = 1;
                  if(LoginStatus.avCount * -1509857791 == 29) {
                     if(!LoginManager.loginConnection.getStream(-1102578449).available(shortLength, -1696374531)) {
                        return;
                     }

                     LoginManager.loginConnection.getStream(-1765188341).read(LoginManager.loginConnection.pool.data, 0, shortLength, 1575830138);
                     LoginManager.retryDelay = (LoginManager.loginConnection.pool.data[0] & 255) * 602140663;
                  } else {
                     int longLength = 3;
                     if(-1509857791 * LoginStatus.avCount != 45) {
                        throw new IllegalStateException();
                     }

                     if(!LoginManager.loginConnection.getStream(832962428).available(longLength, -1696374531)) {
                        return;
                     }

                     LoginManager.loginConnection.getStream(-1474749992).read(LoginManager.loginConnection.pool.data, 0, longLength, 491483807);
                     LoginManager.retryDelay = (LoginManager.loginConnection.pool.data[0] & 255) * 602140663;
                     // Example: bytes 5, 0x00, 0x0A give retryDelay 5 and sessionStamp 10, each
                     // then scaled into its stored form.
                     LoginManager.sessionStamp = 1527914409 * (((LoginManager.loginConnection.pool.data[1] & 255) << 8) + (LoginManager.loginConnection.pool.data[2] & 255));
                  }

                  // Both sizes end in failure, with the avCount code as slot index.
                  LoginManager.loginState = 1413406721;
                  SaveState.setSlotIndex(-1509857791 * LoginStatus.avCount, (byte) 94);
                  LoginManager.loginConnection.closeStream((byte) -38);
                  LoginScreen.onLoginFailed((byte) 71);
                  return;
               }

               if(LoginManager.loginState * -272556031 == 222) {
                  if(!LoginManager.loginConnection.getStream(1075334769).available(2, -1696374531)) {
                     return;
                  }

                  LoginManager.loginConnection.getStream(1279072749).read(LoginManager.loginConnection.pool.data, 0, 2, 1130968023);
                  LoginManager.loginConnection.pool.position = 0;
                  // State 222 reads a two-byte length into PlayerSync.spareCounter, which state
                  // 231 decodes as the number of bytes to wait for.
                  PlayerSync.spareCounter = LoginManager.loginConnection.pool.readUnsignedShort((byte) -40) * 1342764677;
                  LoginManager.loginConnection.pool.position = 0;
                  LoginManager.loginState = 79438055;
                  return;
               }

               if(-272556031 * LoginManager.loginState == 231) {
                  if(!LoginManager.loginConnection.getStream(1165682043).available(-1833004467 * PlayerSync.spareCounter, -1696374531)) {
                     return;
                  }

                  LoginManager.loginConnection.getStream(1605525940).read(LoginManager.loginConnection.pool.data, 0, -1833004467 * PlayerSync.spareCounter, 1116045048);
                  LoginManager.loginConnection.pool.position = 0;
                  // The array is one element longer than the data; that extra element stays 0, so
                  // a zero byte follows the copied data when readCString6 reads it.
                  byte[] bytes = new byte[1 + -1833004467 * PlayerSync.spareCounter];
                  LoginManager.loginConnection.pool.readBytes(bytes, 0, -1833004467 * PlayerSync.spareCounter, 2024829752);
                  LoginManager.loginConnection.pool.position = 0;
                  // The decoded string goes to UpdateRecord.openUrl together with
                  // client.appletHost.
                  UpdateRecord.openUrl(new ByteBuffer2(bytes).readCString6(2133017127), true, client.appletHost, 61928322);
                  SaveState.setSlotIndex(-1509857791 * LoginStatus.avCount, (byte) 102);
                  // In mode 185 outside client.gameState 1, the socket stays open and the state
                  // returns to the one stored after the login packet; otherwise the login fails.
                  if(-421079407 * LoginManager.mode == 185 && 1 != client.gameState * 2088456883) {
                     LoginManager.loginState = 1129652319;
                     return;
                  }

                  LoginManager.loginState = 1413406721;
                  LoginManager.loginConnection.closeStream((byte) -36);
                  LoginScreen.onLoginFailed((byte) 13);
                  return;
               }

               if(LoginManager.loginState * -272556031 == 251) {
                  if(!LoginManager.loginConnection.getStream(-77677738).available(2, -1696374531)) {
                     return;
                  }

                  LoginManager.loginConnection.getStream(-1998622740).read(LoginManager.loginConnection.pool.data, 0, 2, 779003695);
                  LoginManager.loginConnection.pool.position = 0;
                  // State 251 reads the two-byte size of the attribute packet that state 261 waits
                  // for.
                  LoginManager.loginConnection.packetSize = LoginManager.loginConnection.pool.readUnsignedShort((byte) -87) * -1452923541;
                  LoginManager.loginState = -468033275;
               }

               if(LoginManager.loginState * -272556031 == 261) {
                  if(!LoginManager.loginConnection.getStream(-1363196519).available(LoginManager.loginConnection.packetSize * -838541501, -1696374531)) {
                     return;
                  }

                  LoginManager.loginConnection.getStream(78474748).read(LoginManager.loginConnection.pool.data, 0, -838541501 * LoginManager.loginConnection.packetSize, 331252700);
                  LoginManager.loginConnection.pool.position = 0;
                  boolean acknowledge;
                  // The first byte is an acknowledge flag: 1 means an ACKNOWLEDGE packet is sent
                  // once the entries are stored.
                  if(LoginManager.loginConnection.pool.readUnsignedByte(1193591738) == 1) {
                     acknowledge = true;
                  } else {
                     acknowledge = false;
                  }

                  // Entries are decoded until position reaches packetSize, so readValueAt must
                  // advance position for the loop to end. Each entry is stored in
                  // LoginData.current.attributes under its decoded index.
                  while(1704009187 * LoginManager.loginConnection.pool.position < -838541501 * LoginManager.loginConnection.packetSize) {
                     FieldUpdate entry = Messages.valueTable.readValueAt(LoginManager.loginConnection.pool, 666578638);
                     LoginData.current.attributes.put(1970713351 * entry.index, entry.value, (byte) -40);
                  }

                  // With acknowledgement, the state moves on after the reply is flushed. Without
                  // it, the state becomes the same one that mode 270 takes on response 2.
                  if(acknowledge) {
                     OutgoingPacket packet = PrioritizedPair.createEmpty((byte) 0);
                     packet.buffer.writeByte(AreaType.ACKNOWLEDGE.opcode * 71756493, (byte) -53);
                     LoginManager.loginConnection.enqueue(packet, (short) 5713);
                     LoginManager.loginConnection.flush((short) 18998);
                     LoginManager.loginState = 472686723;
                  } else {
                     LoginManager.loginState = -1717198597;
                  }
               }

               if(LoginManager.loginState * -272556031 == 131) {
                  // State 131 reads one status byte. 2 continues; 29 and 45, the two values state
                  // 195 accepts, are kept in LoginStatus.avCount; any other code fails the login.
                  if(!LoginManager.loginConnection.getStream(-2068158072).available(1, -1696374531)) {
                     return;
                  }

                  LoginManager.loginConnection.getStream(-1822288583).read(LoginManager.loginConnection.pool.data, 0, 1, 969086216);
                  int status = LoginManager.loginConnection.pool.data[0] & 255;
                  if(status != 2) {
                     if(status != 29 && status != 45) {
                        LoginManager.loginState = 1413406721;
                        SaveState.setSlotIndex(status, (byte) 80);
                        LoginManager.loginConnection.closeStream((byte) -122);
                        LoginScreen.onLoginFailed((byte) -110);
                        return;
                     }

                     LoginStatus.avCount = status * -157115903;
                     LoginManager.loginState = 736403651;
                     return;
                  }

                  LoginManager.loginState = -1159708530;
               }

               if(142 == -272556031 * LoginManager.loginState) {
                  if(!LoginManager.loginConnection.getStream(1625598438).available(1, -1696374531)) {
                     return;
                  }

                  LoginManager.loginConnection.getStream(-1460627131).read(LoginManager.loginConnection.pool.data, 0, 1, 1167352011);
                  // State 142 reads one byte as the length of the account reply that state 155
                  // waits for.
                  LoginManager.pendingLength = 1020094221 * (LoginManager.loginConnection.pool.data[0] & 255);
                  LoginManager.loginState = 34709659;
               }

               if(155 == LoginManager.loginState * -272556031) {
                  // State 155 parses the account reply. Field order differs between mode 270 and
                  // the other modes, and each must match the server's layout exactly.
                  PacketBuffer reply = LoginManager.loginConnection.pool;
                  if(LoginManager.mode * -421079407 == 270) {
                     if(!LoginManager.loginConnection.getStream(-39820862).available(184664005 * LoginManager.pendingLength, -1696374531)) {
                        return;
                     }

                     LoginManager.loginConnection.getStream(520939345).read(reply.data, 0, 184664005 * LoginManager.pendingLength, 361325734);
                     reply.position = 0;
                     // ScriptOps.handleIntPacket reads first, so the fields below start wherever
                     // it leaves position.
                     ScriptOps.handleIntPacket(reply, (byte) 82);
                     client.rights = reply.readUnsignedByte(-1983197686) * -394303539;
                     client.blackmarks = reply.readUnsignedByte(1402184651) * 1210880101;
                     client.restricted = reply.readUnsignedByte(-968710409) == 1;
                     client.quickChat = reply.readUnsignedByte(185768069) == 1;
                     client.verified = reply.readUnsignedByte(1978659481) == 1;
                     client.lobbyFlag = reply.readUnsignedByte(1717438950) == 1;
                     client.localIndex = reply.readUnsignedShort((byte) -70) * -1817333287;
                     client.forceZap = reply.readUnsignedByte(-1666235194) == 1;
                     AccountInfo.memberDays = reply.readMediumB(-1065096879) * 516231057;
                     client.membersWorld = reply.readUnsignedByte(2108352445) == 1;
                     InterfaceStore.serverMessage = reply.readCString6(1174603089);
                     // ServerClock.offset is the server's time minus the local Clock.now, stored
                     // in scaled form.
                     ServerClock.offset = (reply.readLongLow(-82247135) - Clock.now(-165992495)) * 8507343493810140113L;
                     // The decoded membersWorld flag is pushed into four definition tables, so
                     // their members-only content follows this world.
                     client.scene.getDefinitions(-1731977614).setMembersOnly(client.membersWorld, -416741205);
                     SceneRef.registry.value.setMembersOnly(client.membersWorld, -199685609);
                     ObjectTypeTable.defs.setMembers(client.membersWorld, (byte) -86);
                     ResolvedValue.definitions.setEnabled(client.membersWorld, (byte) 104);
                  } else {
                     if(!LoginManager.loginConnection.getStream(-1266951096).available(LoginManager.pendingLength * 184664005, -1696374531)) {
                        return;
                     }

                     LoginManager.loginConnection.getStream(1051822710).read(reply.data, 0, LoginManager.pendingLength * 184664005, 911747412);
                     reply.position = 0;
                     ScriptOps.handleIntPacket(reply, (byte) 12);
                     client.rights = reply.readUnsignedByte(-1099231224) * -394303539;
                     client.blackmarks = reply.readUnsignedByte(-1182681669) * 1210880101;
                     client.restricted = reply.readUnsignedByte(1035745336) == 1;
                     AccountInfo.memberDays = reply.readMediumB(938991440) * 516231057;
                     // A new Player is created for PackedRecordTable.instance before its type
                     // byte, and later its name, are read.
                     PackedRecordTable.instance = new Player(null);
                     PackedRecordTable.instance.playerType = (byte)reply.readUnsignedByte(-578533249);
                     client.quickChat = reply.readUnsignedByte(-1513669114) == 1;
                     client.verified = reply.readUnsignedByte(259539885) == 1;
                     SessionTimer.serverTime = reply.readLong6(1142932846) * -4044969316871257495L;
                     // In this branch the offset starts from the decoded serverTime, subtracts
                     // local time and also subtracts readLongHigh's value.
                     ServerClock.offset = (-1408171369797456423L * SessionTimer.serverTime - Clock.now(-1159744255) - reply.readLongHigh(277918589)) * 8507343493810140113L;
                     // One flags byte: bit 0 sets client.forceZap and bit 1 sets
                     // ChatFlags.enabled. Example: 3 sets both, 2 only the chat flag.
                     int flags = reply.readUnsignedByte(2098631560);
                     client.forceZap = 0 != (flags & 1);
                     ChatFlags.enabled = 0 != (flags & 2);
                     SessionInfo.userId = reply.readIntBE((byte) 1) * 1571227587;
                     SessionFlags.flags = reply.readIntBE((byte) 1) * -374832937;
                     SessionLimits.maxFriends = reply.readUnsignedShort((byte) 4) * -1536879457;
                     SessionCounts.ignoreLimit = reply.readUnsignedShort((byte) 40) * 710270185;
                     SessionQuota.quota = reply.readUnsignedShort((byte) 74) * -400179105;
                     PingSettings.interval = reply.readIntBE((byte) 1) * 598253307;
                     // A PingTask built with the decoded interval is started on its own thread as
                     // soon as the interval is read, before the rest of the reply is parsed.
                     TaskHolder.renderer = new PingTask(PingSettings.interval * -1317487565);
                     (new Thread(TaskHolder.renderer)).start();
                     LoginSequence.sequenceNumber = reply.readUnsignedByte(1317103863) * -1071303139;
                     ChatSettings.chatMode = reply.readUnsignedShort((byte) -46) * -191313569;
                     LoginIndex.lastIndex = reply.readUnsignedShort((byte) 33) * 1744517199;
                     Tutorial.active = reply.readUnsignedByte(1498130898) == 1;
                     // The same string becomes the player's displayName and name, and
                     // WrappedException.userName.
                     PackedRecordTable.instance.displayName = PackedRecordTable.instance.name = WrappedException.userName = reply.readString(-149143406);
                     AccountType.value = reply.readUnsignedByte(135776305) * 1204901539;
                     AnimatedLoc.activeCount = reply.readIntBE((byte) 1) * -363762747;
                     Session.current = new PageState();
                     Session.current.worldId = reply.readUnsignedShort((byte) 81) * -20897637;
                     // A world id of 65535 is replaced by a fixed stored value.
                     if(Session.current.worldId * -1413888621 == 65535) {
                        Session.current.worldId = 20897637;
                     }

                     Session.current.text = reply.readString(549184264);
                     if(WidgetSyncEntry.widgetCache != ScriptOps10.LIVE) {
                        // Outside ScriptOps10.LIVE, both ports are computed from the stored
                        // worldId by fixed linear formulas.
                        Session.current.primaryPort = 183927383 * Session.current.worldId + 2083788608;
                        Session.current.secondaryPort = -392859461 * Session.current.worldId + 1041288400;
                     }

                     // flushStatus runs only when all three hold: the cache is not OFFLINE; it is
                     // either not STAGING, or STAGING with decoded rights below 2; and
                     // ColourSource.cachedSprite matches QueuedEventSink.sharedEvent.
                     if(WidgetSyncEntry.widgetCache != ScriptOps10.OFFLINE && (WidgetSyncEntry.widgetCache != ScriptOps10.STAGING || client.rights * -947659515 < 2) && ColourSource.cachedSprite.matches(QueuedEventSink.sharedEvent, (byte) 1)) {
                        ActionType2.flushStatus(1993148758);
                     }
                  }

                  // Both modes end parsing here. Restricted without verification, or forceZap,
                  // makes a browser "zap" call; otherwise an "unzap" call is made. && binds
                  // tighter than ||.
                  if(client.restricted && !client.verified || client.forceZap) {
                     try {
                        BrowserCalls.call(AppletHolder.applet, "zap", (byte) 13);
                     } catch (Throwable e) {
                        // When the zap call throws and client.browserFallback is set, the applet
                        // shows blank.ws from its code base in the "tbi" frame, and any error
                        // there is swallowed.
                        if(client.browserFallback) {
                           try {
                              AppletHolder.applet.getAppletContext().showDocument(new URL(AppletHolder.applet.getCodeBase(), "blank.ws"), "tbi");
                           } catch (Exception e1) {
                              ;
                           }
                        }
                     }
                  } else {
                     try {
                        // A failing unzap call is ignored.
                        BrowserCalls.call(AppletHolder.applet, "unzap", (byte) 71);
                     } catch (Throwable e) {
                        ;
                     }
                  }

                  if(WidgetSyncEntry.widgetCache == ScriptOps10.LIVE) {
                     Messages.handler.notify(39786930);
                  }

                  // Modes other than 270 finish here. They store the same state value that every
                  // failure path stores, set slot index 2, call Tile.opSelectAction, set client
                  // state 16 and clear currentPacket.
                  if(270 != LoginManager.mode * -421079407) {
                     LoginManager.loginState = 1413406721;
                     SaveState.setSlotIndex(2, (byte) 13);
                     Tile.opSelectAction(-1791980294);
                     ClientController.setClientState(16, (byte) 32);
                     LoginManager.loginConnection.currentPacket = null;
                     return;
                  }

                  // Mode 270 goes on to read the first game packet.
                  LoginManager.loginState = 1119633582;
               }

               if(174 == LoginManager.loginState * -272556031) {
                  // State 174 reads three header bytes into pool.data[0..2] for state 183 to
                  // parse.
                  if(!LoginManager.loginConnection.getStream(2131171727).available(3, -1696374531)) {
                     return;
                  }

                  LoginManager.loginConnection.getStream(2138932481).read(LoginManager.loginConnection.pool.data, 0, 3, 1362906201);
                  LoginManager.loginState = 955392183;
               }

               if(183 == LoginManager.loginState * -272556031) {
                  PacketBuffer buffer = LoginManager.loginConnection.pool;
                  buffer.position = 0;
                  // When hasLargeOpcode is true, one more byte is read into index 3 before
                  // parsing. The opcode then indexes ModelHolder.getTypes, and a two-byte size
                  // follows it.
                  if(buffer.hasLargeOpcode(1970550448)) {
                     if(!LoginManager.loginConnection.getStream(-590409618).available(1, -1696374531)) {
                        return;
                     }

                     LoginManager.loginConnection.getStream(-1705742650).read(buffer.data, 3, 1, 402611567);
                  }

                  LoginManager.loginConnection.currentPacket = ModelHolder.getTypes((byte) -21)[buffer.readOpcode(1769002543)];
                  LoginManager.loginConnection.packetSize = buffer.readUnsignedShort((byte) 69) * -1452923541;
                  LoginManager.loginState = 1229127848;
               }

               if(168 == LoginManager.loginState * -272556031) {
                  if(!LoginManager.loginConnection.getStream(1446591816).available(-838541501 * LoginManager.loginConnection.packetSize, -1696374531)) {
                     return;
                  }

                  LoginManager.loginConnection.getStream(-1761597333).read(LoginManager.loginConnection.pool.data, 0, -838541501 * LoginManager.loginConnection.packetSize, 1048946653);
                  LoginManager.loginConnection.pool.position = 0;
                  // size is captured before parsing so the code below can compare what was
                  // consumed against it.
                  int size = LoginManager.loginConnection.packetSize * -838541501;
                  LoginManager.loginState = 1413406721;
                  SaveState.setSlotIndex(2, (byte) 79);
                  SceneScript.resetGameState(1552719960);
                  // resetGameState runs before initLocalPlayer decodes the front of the packet.
                  PlayerSync.initLocalPlayer(LoginManager.loginConnection.pool);
                  // Whatever initLocalPlayer leaves unread becomes the payload. Example: size 40
                  // with offset 12 after decoding gives a 28-byte payload.
                  int remaining = size - 1704009187 * LoginManager.loginConnection.pool.position;
                  PacketBuffer payload = new PacketBuffer(remaining);
                  System.arraycopy(LoginManager.loginConnection.pool.data, LoginManager.loginConnection.pool.position * 1704009187, payload.data, 0, remaining);
                  LoginManager.loginConnection.pool.position += 229576651 * remaining;
                  // REBUILD_NORMAL posts the payload as a PRIMARY event; every other packet type
                  // posts it as SECONDARY.
                  if(ServerPacket.REBUILD_NORMAL == LoginManager.loginConnection.currentPacket) {
                     client.scene.postEvent(new ScriptRunner2(SessionEventType.PRIMARY, payload), 640374744);
                  } else {
                     client.scene.postEvent(new ScriptRunner2(SessionEventType.SECONDARY, payload), -597263754);
                  }

                  if(LoginManager.loginConnection.pool.position * 1704009187 != size) {
                     throw new RuntimeException(LoginManager.loginConnection.pool.position * 1704009187 + " " + size);
                  }

                  LoginManager.loginConnection.currentPacket = null;
               } else if(-272556031 * LoginManager.loginState == 204) {
                  // A size that decodes to -2 means the real size is first read as a two-byte
                  // value.
                  if(-2 == -838541501 * LoginManager.loginConnection.packetSize) {
                     if(!LoginManager.loginConnection.getStream(-489206307).available(2, -1696374531)) {
                        return;
                     }

                     LoginManager.loginConnection.getStream(-1221037124).read(LoginManager.loginConnection.pool.data, 0, 2, 1886120769);
                     LoginManager.loginConnection.pool.position = 0;
                     LoginManager.loginConnection.packetSize = LoginManager.loginConnection.pool.readUnsignedShort((byte) -97) * -1452923541;
                  }

                  if(!LoginManager.loginConnection.getStream(-109594087).available(LoginManager.loginConnection.packetSize * -838541501, -1696374531)) {
                     return;
                  }

                  LoginManager.loginConnection.getStream(1097449722).read(LoginManager.loginConnection.pool.data, 0, LoginManager.loginConnection.packetSize * -838541501, 1223653642);
                  LoginManager.loginConnection.pool.position = 0;
                  int size = LoginManager.loginConnection.packetSize * -838541501;
                  LoginManager.loginState = 1413406721;
                  SaveState.setSlotIndex(15, (byte) 30);
                  // Session state is reset before initLocalPlayer decodes the packet.
                  // initLocalPlayer must consume the packet completely, or a RuntimeException
                  // reports position and size.
                  LoginManager.resetSessionState();
                  PlayerSync.initLocalPlayer(LoginManager.loginConnection.pool);
                  if(size != 1704009187 * LoginManager.loginConnection.pool.position) {
                     throw new RuntimeException(LoginManager.loginConnection.pool.position * 1704009187 + " " + size);
                  }

                  LoginManager.loginConnection.currentPacket = null;
               }
            } catch (IOException e) {
               // Any I/O failure in a step drops the socket. Under three retries, the attempt
               // restarts on a switched port with a fresh idle counter; otherwise the login fails
               // with slot index -4.
               LoginManager.loginConnection.closeStream((byte) -83);
               if(LoginManager.retryCount * -1591851169 < 3) {
                  if(LoginManager.mode * -421079407 == 270) {
                     ColourSource.cachedSprite.switchPort(-1224720357);
                  } else {
                     EntryTable2.cursor.switchPort(731759112);
                  }

                  LoginManager.idleCounter = 0;
                  LoginManager.retryCount = 524932255 + LoginManager.retryCount;
                  LoginManager.loginState = 1194418189;
               } else {
                  LoginManager.loginState = 1413406721;
                  SaveState.setSlotIndex(-4, (byte) 107);
                  LoginScreen.onLoginFailed((byte) -51);
               }
            }
         }
      } catch (RuntimeException e) {
         // Runtime failures, including the IllegalStateException from state 195 and the size
         // checks, are rethrown through SegmentState.wrapException with this method's label.
         throw SegmentState.wrapException(e, new StringBuilder().append("gq.i(").append(')').toString());
      }
   }

   static boolean isSpecialOpcode(int opcode, int dummy) {
      try {
         // True for 15 and for every opcode from 44 through 53, eleven values in all; anything
         // else, including negatives, is false.
         return 44 == opcode || opcode == 45 || 46 == opcode || opcode == 47 || opcode == 48 || 49 == opcode || 50 == opcode || 51 == opcode || opcode == 52 || 53 == opcode || opcode == 15;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("gq.bb(").append(')').toString());
      }
   }

   static final void pushStateValue(ScriptState state, int dummy) {
      try {
         // Pushes the decoded LoginManager.lastRequestA onto the int stack. The size grows by its
         // step first, and the slot just below the new scaled size receives the value, the reverse
         // of the pop in runScriptOp.
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1560840825 * LoginManager.lastRequestA;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("gq.amx(").append(')').toString());
      }
   }

   /**
    * The game ticks run so far (client.tickCounter, counted up once a tick in the game state by
    * ClientState2 with 1804129147; read back through its inverse).
    */
   static int currentTick(int guard) {
      return client.tickCounter * 1011225523;
   }

   // Times 10000 triangle fills on an off-screen canvas and returns the elapsed time.
   public static int benchmarkDrawing(int dummy) {
      try {
         Canvas canvas = new Canvas();
         // The canvas is not added to any container here; it only gives
         // GraphicsFactory.createDisplay a 100 by 100 surface.
         canvas.setSize(100, 100);
         Graphics2 renderer = GraphicsFactory.createDisplay(0, canvas, null, null, null, 0, (byte) -75);
         // Timing starts after the display is created, so setup cost is left out of the result.
         long startTime = Clock.now(1805303170);

         for(int index = 0; index < 10000; ++index) {
            // Each pass draws the same triangle with the same colour at every vertex, so passes
            // differ only in timing.
            renderer.fillTriangle(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
         }

         // The result is the difference of two Clock.now readings cast to int; the rectangle fill
         // and release that follow are not counted.
         int elapsed = (int)(Clock.now(-1632643130) - startTime);
         renderer.fillRect(0, 0, 100, 100, -16777216, 669882514);
         // The display is released before the elapsed time is returned.
         renderer.release(-2046257165);
         return elapsed;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("gq.t(").append(')').toString());
      }
   }
}
