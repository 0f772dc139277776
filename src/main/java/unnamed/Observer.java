/*
 * Callback interface with nine lifecycle hooks, four of which take a NullMarker argument.
 */
package unnamed;

public interface Observer {

	void onStart();

	void onAttach(NullMarker marker);

	void onTick();

	void onPause();

	void onResume();

	void onStop();

	void onDetach(NullMarker marker);

	void onUpdate(NullMarker marker);

	void onRelease(NullMarker marker);
}
