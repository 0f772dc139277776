/*
 * Declares a data source's reads of ints, chars and longs, some taking an argument, plus a
 * timestamp, alongside kind constants where KIND_N equals KIND_T and KIND_E equals KIND_H.
 */
package unnamed;

public interface Source {

    int KIND_V = 0;
    int KIND_T = 1;
    int KIND_H = 2;
    int KIND_A = 3;
    int KIND_Y = 4;
    int KIND_N = 1;
    int KIND_E = 2;

    int readIntN(int value);

    long getLongL();

    int readIntM();

    int readIntW();

    int readIntK();

    char readCharY();

    char readChar(int value);

    int readIntH(int value);

    int readIntR();

    int readIntV(int value);

    int readIntJ();

    long getTimestamp();

    int readIntE();

    char readCharB();

    long getLongA(byte flag);

}
