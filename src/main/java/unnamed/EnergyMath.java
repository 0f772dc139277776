package unnamed;

public class EnergyMath {
}
