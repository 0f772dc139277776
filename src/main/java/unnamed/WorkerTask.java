package unnamed;

public class WorkerTask {
}
