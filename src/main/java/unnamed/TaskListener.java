/*
 * Callbacks for a ClientAccess task. LoadingTask calls onUpdate with status 0, its key and done
 * true once it leaves LOADING.
 */
package unnamed;

public interface TaskListener {

   void onClose(ClientAccess task);

   void onUpdate(ClientAccess task, int status, int key, boolean done, int dummy);

   void onShow(ClientAccess task, int status, int key, boolean done);

   void onHide(ClientAccess task, int status, int key, boolean done);

   void onRemove(ClientAccess task, int status, int key, boolean done);

   void onProgress(ClientAccess task, int progress);

   void onCancel(ClientAccess task);

   void onFinish(ClientAccess task);
}
