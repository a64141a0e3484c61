/*
 * Callback contract with a single method that receives the new mute flag.
 */
package player;

public interface MuteListener {

  public void onMuteChanged(boolean isMute);
}
