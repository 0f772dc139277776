/*
 * A read-only contract for a model source: it returns data sets as ToggleState, Matrix,
 * ColorVector and Item objects, plus integer width, height, depth, face count and per-index
 * submesh values.
 */
package unnamed;

public interface ModelSource {
    ToggleState getAnimation();

    Matrix getVertexSet(int index);

    ColorVector getBoneSet(byte flag);

    ToggleState getPose(int index);

    ColorVector getNormals();

    Item getSkin(byte flag);

    ColorVector getTangents();

    Matrix getColors();

    Item getFrames();

    Matrix getLighting();

    Item getTextures();

    Matrix getAlpha();

    int getWidth();

    int getHeight();

    int getDepth();

    int getFaceCount();

    int getSubmesh(int index);
}
