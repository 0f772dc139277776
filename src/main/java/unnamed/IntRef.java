package unnamed;

/**
 * An int handed back through a parameter. value is stored multiplied: a loc id is written as
 * id * -1314352397 and read back with 758502971.
 */
public class IntRef {
	int value;
}
