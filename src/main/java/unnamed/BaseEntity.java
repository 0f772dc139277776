package unnamed;

public class BaseEntity {
}
