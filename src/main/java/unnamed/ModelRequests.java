package unnamed;

public class ModelRequests {
}
