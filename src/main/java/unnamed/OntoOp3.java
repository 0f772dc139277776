package unnamed;

public class OntoOp3 {
}
