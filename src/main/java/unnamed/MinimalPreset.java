package unnamed;

public class MinimalPreset {
}
