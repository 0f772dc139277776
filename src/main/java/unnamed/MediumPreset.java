package unnamed;

public class MediumPreset {
}
