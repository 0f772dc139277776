/*
 * Combines LongTable and Lifecycle with speed, volume and pitch setters and two ScriptRunner
 * getters.
 */
package unnamed;

public interface Controller extends LongTable, Lifecycle {
   void setSpeed(int speed);

   ScriptRunner getPosition();

   @Override
   void start();

   ScriptRunner getTarget();

   void setVolume(int volume);

   @Override
   void stop();

   void setPitch(int pitch);
}
