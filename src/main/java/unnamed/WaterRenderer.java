/*
 * Draws a water surface through a shader effect. The constructor decides once whether the
 * env-mapped water technique is usable. Before any upload, one of the effect-loading methods has
 * to succeed, which requires the terrain textures to be loaded; it looks up twelve named shader
 * parameters and selects the sea or water technique. Each uniform-upload method recomputes the sun
 * and wave constants from the shared toolkit, binds the normal and environment maps, sends the
 * matrices, time, lighting and fog values, and issues the indexed draw over the stored view
 * rectangle. The render overrides raise the toolkit's light intensity according to the light's
 * slant and restore it after the base pass.
 */
package unnamed;

public class WaterRenderer extends RendererBase {

	/**
	 * Sent as WVPMatrix on each upload; nothing in this class writes it after construction, so it
	 * goes out as callers left it.
	 */
	public final Matrix4 worldMatrix;
	/**
	 * Every wave-constant method overwrites it with a uniform scale of waveScale, and it is then
	 * sent as TexCoordMatrix.
	 */
	public final Matrix4 texMatrix;
	/**
	 * Only x, y and z are sent; the fourth component of EyePosAndTime is the animation time
	 * computed at upload.
	 */
	public final ColorVector eyePosAndTime;
	/**
	 * Filled from the toolkit's light by the wave-constant methods, so these values are only
	 * current after one of those methods has run.
	 */
	final Vector4 sunDirection;
	final Vector4 sunColour;
	final Vector4 waveParams;
	/**
	 * The fog planes and colours are public and are sent as they stand; no method here computes
	 * them.
	 */
	public final Vector4 heightFogPlane;
	public final ColorVector heightFogColour;
	public final Vector4 distanceFogPlane;
	public final ColorVector distanceFogColour;
	/**
	 * The view rectangle passed to drawIndexed, with each field read through its own multiplier,
	 * in the order viewX, viewY, viewHeight, viewWidth.
	 */
	public int viewX;
	public int viewY;
	public int viewHeight;
	public int viewWidth;
	/**
	 * Its product with -173942405, masked to two bits, picks a time multiplier of 1, 2, 4 or 8.
	 */
	public int sampleLevel;

	/**
	 * Fixed at construction; true only when the owner supports both effects and environment maps
	 * and the EnvMappedWater technique is reported as supported.
	 */
	final boolean envMappedWater;

	GameEntry waveIntensityParam;

	/**
	 * Zero until a wave-constant method sets it, so a texture matrix applied before then is
	 * combined with a zero scale in its first two axes.
	 */
	float waveScale;

	/**
	 * Gates effect loading through isLoaded and supplies the normal map bound at index 0.
	 */
	final TerrainTextures environment;

	/**
	 * The chosen technique; every upload selects it again with accepts before writing any value.
	 */
	AbstractRenderer waterShader;

	/**
	 * Like the other GameEntry handles, this is looked up by name in the effect-loading methods
	 * and stays null until one of them succeeds.
	 */
	GameEntry normalSamplerParam;

	GameEntry envMapSamplerParam;

	GameEntry wvpMatrixParam;

	GameEntry texCoordMatrixParam;

	GameEntry eyePosAndTimeParam;

	GameEntry sunDirectionParam;

	GameEntry sunColourParam;

	GameEntry heightFogPlaneParam;

	GameEntry heightFogColourParam;

	GameEntry distanceFogPlaneParam;

	GameEntry distanceFogColourParam;

	/**
	 * Selects the EnvMappedSea technique when true and EnvMappedWater otherwise.
	 */
	boolean envMappedSea;

	@Override
	void renderScaled(final boolean enabled) {
		// A light pointing straight up or down (|y| = 1) leaves the scale at 1, |y| = 0.5 gives 2,
		// and a horizontal light gives 3, so the base pass sees up to three times the intensity.
		float scale = 1.0F + (1.0F - Math.abs(toolkit.lightDirection[1])) * 2.0F;
		float intensity = toolkit.lightIntensity;
		toolkit.lightIntensity *= scale;
		// Calls the base render rather than the base version of this method, so every render
		// override here reaches the same base pass.
		super.render(enabled);
		// lightIntensity lives on the shared toolkit, so restoring the saved value stops the boost
		// from building up across calls.
		toolkit.lightIntensity = intensity;
	}

	@Override
	void applyTextureMatrix(final Matrix4 matrix) {
		// Builds a new matrix that scales only x and y by waveScale, combines it with the given
		// matrix, and passes the product to the base setTextureMatrix; loadTextureMatrix and
		// setTextureMatrix do the same.
		Matrix4 scaled = new Matrix4();
		scaled.setScale(this.waveScale, this.waveScale, 1.0F, 1.0F);
		scaled.multiply(matrix, scaled);
		super.setTextureMatrix(scaled);
	}

	@Override
	void render(final boolean enabled) {
		try {
			// light intensity is raised the lower the light comes in, then restored
			float scale = 1.0F + (1.0F - Math.abs(toolkit.lightDirection[1])) * 2.0F;
			float intensity = toolkit.lightIntensity;
			toolkit.lightIntensity *= scale;
			super.render(enabled);
			toolkit.lightIntensity = intensity;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, new StringBuilder().append("als.am(").append(')').toString());
		}
	}

	public boolean isEnvMapActive(final byte unused) {
		try {
			// Gives the same result as isEnvMapEnabled, hasEnvMap and usesEnvMap; the byte
			// argument is ignored.
			return this.envMappedWater;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, new StringBuilder().append("als.bd(").append(')').toString());
		}
	}

	@Override
	boolean initEffect() throws ShaderLoadException {
		// Returns false without touching any parameter handle, so handles from an earlier call, if
		// any, keep their values.
		if (!this.environment.isLoaded()) {
			return false;
		} else {
			this.normalSamplerParam = this.effect.getSecondaryModel("NormalSampler", 1541043899);
			this.envMapSamplerParam = this.effect.getSecondaryModel("EnvMapSampler", 1537171084);
			this.wvpMatrixParam = this.effect.getSecondaryModel("WVPMatrix", 1190018919);
			this.texCoordMatrixParam = this.effect.getSecondaryModel("TexCoordMatrix", 1748960527);
			this.eyePosAndTimeParam = this.effect.getSecondaryModel("EyePosAndTime", 2000955651);
			this.sunDirectionParam = this.effect.getSecondaryModel("SunDirectionAndExponent", 1459122997);
			this.sunColourParam = this.effect.getSecondaryModel("SunColourAndWaveExponent", 1484130890);
			this.waveIntensityParam = this.effect.getSecondaryModel("WaveIntensityAndBreakWaterDepthAndOffset", 1418488251);
			this.heightFogPlaneParam = this.effect.getSecondaryModel("HeightFogPlane", 2029023137);
			this.heightFogColourParam = this.effect.getSecondaryModel("HeightFogColour", 1814082070);
			this.distanceFogPlaneParam = this.effect.getSecondaryModel("DistanceFogPlane", 1749257915);
			this.distanceFogColourParam = this.effect.getSecondaryModel("DistanceFogColour", 1428354375);
			this.waterShader = this.effect.findChild(this.envMappedSea ? "EnvMappedSea" : "EnvMappedWater", -1662081420);
			// Makes the technique current as soon as it is chosen.
			this.effect.accepts(this.waterShader);
			return true;
		}
	}

	public void setupUniforms(final int unused) {
		try {
			// Recomputes waveScale, texMatrix and the sun and wave vectors before anything is
			// sent, so the upload picks up any change in the toolkit's light since the last frame.
			this.initWaveConstants((byte) -44);
			// Selects the technique before onUpdate and before the parameter writes that follow.
			this.effect.accepts(this.waterShader);
			this.effect.onUpdate();
			// Binds the normal map at index 0 and the toolkit's environment map at index 1.
			this.effect.applyPairC(this.normalSamplerParam, 0, this.environment.normalMap, 1313173825);
			this.effect.applyPairC(this.envMapSamplerParam, 1, toolkit.getEnvironmentMap(), 1753507420);
			// Matrices are sent through sendMessage and dispatchMessage, Vector4 values through
			// drawFromBoxSelected, and ColorVector values through applyOffset.
			this.effect.sendMessage(this.wvpMatrixParam, this.worldMatrix, (byte) 55);
			this.effect.dispatchMessage(this.texCoordMatrixParam, this.texMatrix, (byte) -31);
			// Wraps the scaled clock into a cycle of 40000 and divides it down to a fraction: a
			// clock of 50000 with multiplier 2 gives 100000 % 40000 = 20000, which becomes 0.5. A
			// negative product gives a negative fraction, because % keeps the sign.
			float time = toolkit.clock * (1 << (-173942405 * this.sampleLevel & 3)) % 40000 / 40000.0F;
			// The time goes into the fourth slot, next to the eye position.
			this.effect.drawQuad(this.eyePosAndTimeParam, this.eyePosAndTime.x, this.eyePosAndTime.y, this.eyePosAndTime.z, time, (byte) -1);
			this.effect.drawFromBoxSelected(this.sunDirectionParam, this.sunDirection, (byte) 61);
			this.effect.drawFromBoxSelected(this.sunColourParam, this.sunColour, (byte) 10);
			// Sends the packed wave vector built by initWaveConstants.
			this.effect.drawFromBoxSelected(this.waveIntensityParam, this.waveParams, (byte) -48);
			this.effect.drawFromBoxSelected(this.heightFogPlaneParam, this.heightFogPlane, (byte) 38);
			this.effect.applyOffset(this.heightFogColourParam, this.heightFogColour, -80758315);
			this.effect.drawFromBoxSelected(this.distanceFogPlaneParam, this.distanceFogPlane, (byte) -68);
			this.effect.applyOffset(this.distanceFogColourParam, this.distanceFogColour, -1097022550);
			// The draw comes last, after every parameter has been set.
			toolkit.drawIndexed(Kind.TWO, 2082665683 * this.viewX, this.viewY * 699126513, this.viewHeight * -1764728607, this.viewWidth * 1225752891);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, new StringBuilder().append("als.bn(").append(')').toString());
		}
	}

	void initWaveConstants(final byte unused) {
		try {
			// Equals 1/4096; it scales both the texture matrix here and any matrix passed through
			// setTextureMatrix.
			this.waveScale = 0.00024414062F;
			int breakWaterDepth = 256;
			float breakWaterOffset = 0.3F;
			float breakWaterIntensity = 0.4F;
			float waveIntensity = 0.1F;
			int waveExponent = 5;
			this.texMatrix.setScale(this.waveScale, this.waveScale, this.waveScale, this.waveScale);
			// The light direction is negated, and 32 goes into the fourth component.
			this.sunDirection.set(-toolkit.lightDirection[0], -toolkit.lightDirection[1], -toolkit.lightDirection[2], 32.0F);
			// The sun colour comes from the toolkit's RGB light values, with waveExponent 5 in the
			// fourth component.
			this.sunColour.set(toolkit.lightRed, toolkit.lightGreen, toolkit.lightBlue, waveExponent);
			// The packing order is fixed as waveIntensity, breakWaterIntensity, breakWaterDepth,
			// breakWaterOffset.
			this.waveParams.set(waveIntensity, breakWaterIntensity, breakWaterDepth, breakWaterOffset);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, new StringBuilder().append("als.bk(").append(')').toString());
		}
	}

	@Override
	void renderSurface(final boolean enabled) {
		// Applies the same light boost and restore as render.
		float scale = 1.0F + (1.0F - Math.abs(toolkit.lightDirection[1])) * 2.0F;
		float intensity = toolkit.lightIntensity;
		toolkit.lightIntensity *= scale;
		super.render(enabled);
		toolkit.lightIntensity = intensity;
	}

	@Override
	boolean prepareEffect() throws ShaderLoadException {
		// Performs the same steps as initEffect.
		if (!this.environment.isLoaded()) {
			return false;
		} else {
			this.normalSamplerParam = this.effect.getSecondaryModel("NormalSampler", 1470547109);
			this.envMapSamplerParam = this.effect.getSecondaryModel("EnvMapSampler", 1573989798);
			this.wvpMatrixParam = this.effect.getSecondaryModel("WVPMatrix", 1230650251);
			this.texCoordMatrixParam = this.effect.getSecondaryModel("TexCoordMatrix", 1706730385);
			this.eyePosAndTimeParam = this.effect.getSecondaryModel("EyePosAndTime", 1715098634);
			this.sunDirectionParam = this.effect.getSecondaryModel("SunDirectionAndExponent", 1729431573);
			this.sunColourParam = this.effect.getSecondaryModel("SunColourAndWaveExponent", 1585954148);
			this.waveIntensityParam = this.effect.getSecondaryModel("WaveIntensityAndBreakWaterDepthAndOffset", 1357309692);
			this.heightFogPlaneParam = this.effect.getSecondaryModel("HeightFogPlane", 1726805140);
			this.heightFogColourParam = this.effect.getSecondaryModel("HeightFogColour", 1913700424);
			this.distanceFogPlaneParam = this.effect.getSecondaryModel("DistanceFogPlane", 1553923224);
			this.distanceFogColourParam = this.effect.getSecondaryModel("DistanceFogColour", 1281379284);
			this.waterShader = this.effect.findChild(this.envMappedSea ? "EnvMappedSea" : "EnvMappedWater", 3767210);
			this.effect.accepts(this.waterShader);
			return true;
		}
	}

	@Override
	boolean setupEffect() throws ShaderLoadException {
		// Performs the same steps as initEffect.
		if (!this.environment.isLoaded()) {
			return false;
		} else {
			this.normalSamplerParam = this.effect.getSecondaryModel("NormalSampler", 1272371606);
			this.envMapSamplerParam = this.effect.getSecondaryModel("EnvMapSampler", 1749636997);
			this.wvpMatrixParam = this.effect.getSecondaryModel("WVPMatrix", 1889739394);
			this.texCoordMatrixParam = this.effect.getSecondaryModel("TexCoordMatrix", 1937435508);
			this.eyePosAndTimeParam = this.effect.getSecondaryModel("EyePosAndTime", 1180148498);
			this.sunDirectionParam = this.effect.getSecondaryModel("SunDirectionAndExponent", 1504176719);
			this.sunColourParam = this.effect.getSecondaryModel("SunColourAndWaveExponent", 1271493593);
			this.waveIntensityParam = this.effect.getSecondaryModel("WaveIntensityAndBreakWaterDepthAndOffset", 1512205299);
			this.heightFogPlaneParam = this.effect.getSecondaryModel("HeightFogPlane", 1574374835);
			this.heightFogColourParam = this.effect.getSecondaryModel("HeightFogColour", 1593789442);
			this.distanceFogPlaneParam = this.effect.getSecondaryModel("DistanceFogPlane", 1488293857);
			this.distanceFogColourParam = this.effect.getSecondaryModel("DistanceFogColour", 1440539663);
			this.waterShader = this.effect.findChild(this.envMappedSea ? "EnvMappedSea" : "EnvMappedWater", -874328420);
			this.effect.accepts(this.waterShader);
			return true;
		}
	}

	@Override
	boolean compileEffect() throws ShaderLoadException {
		// Performs the same steps as initEffect.
		if (!this.environment.isLoaded()) {
			return false;
		} else {
			this.normalSamplerParam = this.effect.getSecondaryModel("NormalSampler", 1588781326);
			this.envMapSamplerParam = this.effect.getSecondaryModel("EnvMapSampler", 2040333858);
			this.wvpMatrixParam = this.effect.getSecondaryModel("WVPMatrix", 2095452145);
			this.texCoordMatrixParam = this.effect.getSecondaryModel("TexCoordMatrix", 1426124234);
			this.eyePosAndTimeParam = this.effect.getSecondaryModel("EyePosAndTime", 1995964021);
			this.sunDirectionParam = this.effect.getSecondaryModel("SunDirectionAndExponent", 2112005156);
			this.sunColourParam = this.effect.getSecondaryModel("SunColourAndWaveExponent", 1899048389);
			this.waveIntensityParam = this.effect.getSecondaryModel("WaveIntensityAndBreakWaterDepthAndOffset", 1184755624);
			this.heightFogPlaneParam = this.effect.getSecondaryModel("HeightFogPlane", 1570402981);
			this.heightFogColourParam = this.effect.getSecondaryModel("HeightFogColour", 2001686940);
			this.distanceFogPlaneParam = this.effect.getSecondaryModel("DistanceFogPlane", 1769802441);
			this.distanceFogColourParam = this.effect.getSecondaryModel("DistanceFogColour", 1407706354);
			this.waterShader = this.effect.findChild(this.envMappedSea ? "EnvMappedSea" : "EnvMappedWater", -418843165);
			this.effect.accepts(this.waterShader);
			return true;
		}
	}

	@Override
	boolean loadEffect() throws ShaderLoadException {
		try {
			// Performs the same steps as initEffect, with exceptions wrapped.
			if (!this.environment.isLoaded()) {
				return false;
			} else {
				this.normalSamplerParam = this.effect.getSecondaryModel("NormalSampler", 1715210710);
				this.envMapSamplerParam = this.effect.getSecondaryModel("EnvMapSampler", 1955501051);
				this.wvpMatrixParam = this.effect.getSecondaryModel("WVPMatrix", 1790108511);
				this.texCoordMatrixParam = this.effect.getSecondaryModel("TexCoordMatrix", 2015462119);
				this.eyePosAndTimeParam = this.effect.getSecondaryModel("EyePosAndTime", 1527462743);
				this.sunDirectionParam = this.effect.getSecondaryModel("SunDirectionAndExponent", 1233959379);
				this.sunColourParam = this.effect.getSecondaryModel("SunColourAndWaveExponent", 1454251157);
				this.waveIntensityParam = this.effect.getSecondaryModel("WaveIntensityAndBreakWaterDepthAndOffset", 1740636752);
				this.heightFogPlaneParam = this.effect.getSecondaryModel("HeightFogPlane", 1172479417);
				this.heightFogColourParam = this.effect.getSecondaryModel("HeightFogColour", 1469836111);
				this.distanceFogPlaneParam = this.effect.getSecondaryModel("DistanceFogPlane", 1231470766);
				this.distanceFogColourParam = this.effect.getSecondaryModel("DistanceFogColour", 1329748174);
				this.waterShader = this.effect.findChild(this.envMappedSea ? "EnvMappedSea" : "EnvMappedWater", 1381365508);
				this.effect.accepts(this.waterShader);
				return true;
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, new StringBuilder().append("als.ar(").append(')').toString());
		}
	}

	@Override
	void loadTextureMatrix(final Matrix4 matrix) {
		Matrix4 scaled = new Matrix4();
		scaled.setScale(this.waveScale, this.waveScale, 1.0F, 1.0F);
		scaled.multiply(matrix, scaled);
		super.setTextureMatrix(scaled);
	}

	@Override
	void renderLayer(final boolean enabled) {
		// Applies the same light boost and restore as render.
		float scale = 1.0F + (1.0F - Math.abs(toolkit.lightDirection[1])) * 2.0F;
		float intensity = toolkit.lightIntensity;
		toolkit.lightIntensity *= scale;
		super.render(enabled);
		toolkit.lightIntensity = intensity;
	}

	@Override
	void renderPass(final boolean enabled) {
		// Applies the same light boost and restore as render.
		float scale = 1.0F + (1.0F - Math.abs(toolkit.lightDirection[1])) * 2.0F;
		float intensity = toolkit.lightIntensity;
		toolkit.lightIntensity *= scale;
		super.render(enabled);
		toolkit.lightIntensity = intensity;
	}

	@Override
	void setTextureMatrix(final Matrix4 matrix) {
		try {
			Matrix4 scaled = new Matrix4();
			scaled.setScale(this.waveScale, this.waveScale, 1.0F, 1.0F);
			scaled.multiply(matrix, scaled);
			super.setTextureMatrix(scaled);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, new StringBuilder().append("als.ae(").append(')').toString());
		}
	}

	void resetWaveConstants() {
		// Sets the same values as initWaveConstants; initWaveDefaults and setWaveDefaults repeat
		// them as well.
		this.waveScale = 0.00024414062F;
		int breakWaterDepth = 256;
		float breakWaterOffset = 0.3F;
		float breakWaterIntensity = 0.4F;
		float waveIntensity = 0.1F;
		int waveExponent = 5;
		this.texMatrix.setScale(this.waveScale, this.waveScale, this.waveScale, this.waveScale);
		this.sunDirection.set(-toolkit.lightDirection[0], -toolkit.lightDirection[1], -toolkit.lightDirection[2], 32.0F);
		this.sunColour.set(toolkit.lightRed, toolkit.lightGreen, toolkit.lightBlue, waveExponent);
		this.waveParams.set(waveIntensity, breakWaterIntensity, breakWaterDepth, breakWaterOffset);
	}

	@Override
	void renderFrame(final boolean enabled) {
		// Applies the same light boost and restore as render.
		float scale = 1.0F + (1.0F - Math.abs(toolkit.lightDirection[1])) * 2.0F;
		float intensity = toolkit.lightIntensity;
		toolkit.lightIntensity *= scale;
		super.render(enabled);
		toolkit.lightIntensity = intensity;
	}

	public boolean isEnvMapEnabled() {
		return this.envMappedWater;
	}

	public boolean hasEnvMap() {
		return this.envMappedWater;
	}

	public boolean usesEnvMap() {
		return this.envMappedWater;
	}

	public void applyUniforms() {
		// Runs the same sequence as setupUniforms, without the exception wrapping; uploadUniforms
		// and bindUniforms repeat it again.
		this.initWaveConstants((byte) -19);
		this.effect.accepts(this.waterShader);
		this.effect.onUpdate();
		this.effect.applyPairC(this.normalSamplerParam, 0, this.environment.normalMap, 152755725);
		this.effect.applyPairC(this.envMapSamplerParam, 1, toolkit.getEnvironmentMap(), 594149019);
		this.effect.sendMessage(this.wvpMatrixParam, this.worldMatrix, (byte) 79);
		this.effect.dispatchMessage(this.texCoordMatrixParam, this.texMatrix, (byte) -29);
		float time = toolkit.clock * (1 << (-173942405 * this.sampleLevel & 3)) % 40000 / 40000.0F;
		this.effect.drawQuad(this.eyePosAndTimeParam, this.eyePosAndTime.x, this.eyePosAndTime.y, this.eyePosAndTime.z, time, (byte) -1);
		this.effect.drawFromBoxSelected(this.sunDirectionParam, this.sunDirection, (byte) 103);
		this.effect.drawFromBoxSelected(this.sunColourParam, this.sunColour, (byte) 34);
		this.effect.drawFromBoxSelected(this.waveIntensityParam, this.waveParams, (byte) -32);
		this.effect.drawFromBoxSelected(this.heightFogPlaneParam, this.heightFogPlane, (byte) 27);
		this.effect.applyOffset(this.heightFogColourParam, this.heightFogColour, -1472028724);
		this.effect.drawFromBoxSelected(this.distanceFogPlaneParam, this.distanceFogPlane, (byte) -96);
		this.effect.applyOffset(this.distanceFogColourParam, this.distanceFogColour, -2053470555);
		toolkit.drawIndexed(Kind.TWO, 2082665683 * this.viewX, this.viewY * 699126513, this.viewHeight * -1764728607, this.viewWidth * 1225752891);
	}

	public void uploadUniforms() {
		this.initWaveConstants((byte) -25);
		this.effect.accepts(this.waterShader);
		this.effect.onUpdate();
		this.effect.applyPairC(this.normalSamplerParam, 0, this.environment.normalMap, 127923420);
		this.effect.applyPairC(this.envMapSamplerParam, 1, toolkit.getEnvironmentMap(), -1157477278);
		this.effect.sendMessage(this.wvpMatrixParam, this.worldMatrix, (byte) 42);
		this.effect.dispatchMessage(this.texCoordMatrixParam, this.texMatrix, (byte) -44);
		float time = toolkit.clock * (1 << (-173942405 * this.sampleLevel & 3)) % 40000 / 40000.0F;
		this.effect.drawQuad(this.eyePosAndTimeParam, this.eyePosAndTime.x, this.eyePosAndTime.y, this.eyePosAndTime.z, time, (byte) -1);
		this.effect.drawFromBoxSelected(this.sunDirectionParam, this.sunDirection, (byte) 24);
		this.effect.drawFromBoxSelected(this.sunColourParam, this.sunColour, (byte) -32);
		this.effect.drawFromBoxSelected(this.waveIntensityParam, this.waveParams, (byte) 14);
		this.effect.drawFromBoxSelected(this.heightFogPlaneParam, this.heightFogPlane, (byte) -73);
		this.effect.applyOffset(this.heightFogColourParam, this.heightFogColour, 801291309);
		this.effect.drawFromBoxSelected(this.distanceFogPlaneParam, this.distanceFogPlane, (byte) -59);
		this.effect.applyOffset(this.distanceFogColourParam, this.distanceFogColour, 992885378);
		toolkit.drawIndexed(Kind.TWO, 2082665683 * this.viewX, this.viewY * 699126513, this.viewHeight * -1764728607, this.viewWidth * 1225752891);
	}

	public void bindUniforms() {
		this.initWaveConstants((byte) 85);
		this.effect.accepts(this.waterShader);
		this.effect.onUpdate();
		this.effect.applyPairC(this.normalSamplerParam, 0, this.environment.normalMap, -1626493677);
		this.effect.applyPairC(this.envMapSamplerParam, 1, toolkit.getEnvironmentMap(), 1603452254);
		this.effect.sendMessage(this.wvpMatrixParam, this.worldMatrix, (byte) 16);
		this.effect.dispatchMessage(this.texCoordMatrixParam, this.texMatrix, (byte) 20);
		float time = toolkit.clock * (1 << (-173942405 * this.sampleLevel & 3)) % 40000 / 40000.0F;
		this.effect.drawQuad(this.eyePosAndTimeParam, this.eyePosAndTime.x, this.eyePosAndTime.y, this.eyePosAndTime.z, time, (byte) -1);
		this.effect.drawFromBoxSelected(this.sunDirectionParam, this.sunDirection, (byte) 60);
		this.effect.drawFromBoxSelected(this.sunColourParam, this.sunColour, (byte) 63);
		this.effect.drawFromBoxSelected(this.waveIntensityParam, this.waveParams, (byte) -80);
		this.effect.drawFromBoxSelected(this.heightFogPlaneParam, this.heightFogPlane, (byte) 60);
		this.effect.applyOffset(this.heightFogColourParam, this.heightFogColour, -138670092);
		this.effect.drawFromBoxSelected(this.distanceFogPlaneParam, this.distanceFogPlane, (byte) 53);
		this.effect.applyOffset(this.distanceFogColourParam, this.distanceFogColour, 1519895066);
		toolkit.drawIndexed(Kind.TWO, 2082665683 * this.viewX, this.viewY * 699126513, this.viewHeight * -1764728607, this.viewWidth * 1225752891);
	}

	void initWaveDefaults() {
		this.waveScale = 0.00024414062F;
		int breakWaterDepth = 256;
		float breakWaterOffset = 0.3F;
		float breakWaterIntensity = 0.4F;
		float waveIntensity = 0.1F;
		int waveExponent = 5;
		this.texMatrix.setScale(this.waveScale, this.waveScale, this.waveScale, this.waveScale);
		this.sunDirection.set(-toolkit.lightDirection[0], -toolkit.lightDirection[1], -toolkit.lightDirection[2], 32.0F);
		this.sunColour.set(toolkit.lightRed, toolkit.lightGreen, toolkit.lightBlue, waveExponent);
		this.waveParams.set(waveIntensity, breakWaterIntensity, breakWaterDepth, breakWaterOffset);
	}

	public WaterRenderer(final ComponentContext owner, final TerrainTextures terrain, final boolean envMappedSea) throws ShaderLoadException {
		super(owner);
		try {
			// Every vector and matrix is allocated here and held in a final field, so the
			// wave-constant methods write into these objects rather than replacing them.
			this.worldMatrix = new Matrix4();
			this.texMatrix = new Matrix4();
			this.eyePosAndTime = new ColorVector();
			this.sunDirection = new Vector4();
			this.sunColour = new Vector4();
			this.waveParams = new Vector4();
			this.heightFogPlane = new Vector4();
			this.heightFogColour = new ColorVector();
			this.distanceFogPlane = new Vector4();
			this.distanceFogColour = new ColorVector();
			this.waveScale = 0.0F;
			new Matrix4();
			this.environment = terrain;
			this.envMappedSea = envMappedSea;
			// The technique query runs only when both owner capabilities are present; otherwise
			// env-mapped water is off.
			if (owner.supportsEffects() && owner.supportsEnvironmentMaps()) {
				this.envMappedWater = this.isTechniqueSupported("EnvMappedWater");
			} else {
				this.envMappedWater = false;
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, new StringBuilder().append("als.<init>(").append(')').toString());
		}
	}

	void setWaveDefaults() {
		this.waveScale = 0.00024414062F;
		int breakWaterDepth = 256;
		float breakWaterOffset = 0.3F;
		float breakWaterIntensity = 0.4F;
		float waveIntensity = 0.1F;
		int waveExponent = 5;
		this.texMatrix.setScale(this.waveScale, this.waveScale, this.waveScale, this.waveScale);
		this.sunDirection.set(-toolkit.lightDirection[0], -toolkit.lightDirection[1], -toolkit.lightDirection[2], 32.0F);
		this.sunColour.set(toolkit.lightRed, toolkit.lightGreen, toolkit.lightBlue, waveExponent);
		this.waveParams.set(waveIntensity, breakWaterIntensity, breakWaterDepth, breakWaterOffset);
	}
}
