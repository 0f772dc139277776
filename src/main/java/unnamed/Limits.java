/*
 * Holds one interface constant, LIMIT, fixed at 10.
 */
package unnamed;

public interface Limits {

    int LIMIT = 10;
}
