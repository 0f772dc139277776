package unnamed;

public class IntDataAccess {
}
