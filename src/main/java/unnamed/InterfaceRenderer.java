package unnamed;

import java.awt.Rectangle;

/**
 * Draws interface components: the entries of items whose parent is parent, each at its laid-out
 * position (layoutX, layoutY; size tileX by tileY, as IntParam.reposition and Painter2.resize leave
 * them) inside the clip rectangle, through the active toolkit (SceneBase.activeCache). The two
 * forms are the ones callers use: client.renderWidgetGroup (a group's items, the parent's area at
 * (x, y), width by height, and a clip rectangle: Actor's attached interface, a sub-interface through
 * ObjectDefinition5.queueObjectAction) and LayoutState.update (items, parent, the parent's area and
 * the canvas size, and the redraw slot: Actor, ScriptStack).
 */
public class InterfaceRenderer {

	/**
	 * Draws the items (group's own) under parent with the parent's area at (x, y), width by height,
	 * inside the clip rectangle (left, top, right, bottom).
	 */
	static void drawGroup(ModelList group, NpcDefinition[] items, int parent, int x, int y, int width, int height,
			int clipLeft, int clipTop, int clipRight, int clipBottom) {
		drawLevel(items, parent, x, y, Math.max(clipLeft, x), Math.max(clipTop, y), Math.min(clipRight, x + width),
				Math.min(clipBottom, y + height), -1, false);
	}

	/**
	 * Draws the items under parent in the area at (x, y), width by height, kept inside the canvas of
	 * parentWidth by parentHeight. The top-level components are the redraw slots, numbered in drawing
	 * order: with all every slot is drawn and each slot's box is kept in client.dirtyRects (for
	 * InterfaceType.markVisibleAreas); otherwise a slot of 0 or more draws that slot alone. A drawn
	 * slot (every slot when all is set) is no longer dirty.
	 */
	static void drawItems(NpcDefinition[] items, int parent, int x, int y, int width, int height, int parentWidth,
			int parentHeight, int slot, boolean all) {
		drawLevel(items, parent, x, y, Math.max(0, x), Math.max(0, y), Math.min(parentWidth, x + width),
				Math.min(parentHeight, y + height), slot, all);
		if (all) {
			for (int index = 0; index < client.widgetDirty.length; ++index) {
				client.widgetDirty[index] = false;
			}
		} else if (slot >= 0 && slot < client.widgetDirty.length) {
			client.widgetDirty[slot] = false;
		}
	}

	/**
	 * One level of the tree. slot and all select and record the redraw slots at the top level;
	 * below it (slot -1, all false) every child is drawn.
	 */
	static void drawLevel(NpcDefinition[] items, int parent, int x, int y, int clipLeft, int clipTop, int clipRight,
			int clipBottom, int slot, boolean all) {
		Graphics2 graphics = SceneBase.activeCache;
		if (null == graphics || null == items) {
			return;
		}
		int[] saved = new int[4];
		graphics.saveClip(saved);
		int order = 0;
		if (all) {
			client.dirtyRectCount = 0;
		}
		for (int index = 0; index < items.length; ++index) {
			NpcDefinition component = items[index];
			if (null == component || parent != component.priorityBlock * 1570457513) {
				continue;
			}
			// A created child no longer at its slot in its parent (deleted after a move left it in childDefinitions)
			// is skipped, as LocDefinition.fireWidgetEvents skips one.
			if (component.childIndex * 1853260671 >= 0) {
				NpcDefinition owner = AbstractEngine.resolve(-1462015615 * component.hashSaltA, -2007335643);
				if (null == owner || null == owner.children || 1853260671 * component.childIndex >= owner.children.length
						|| component != owner.children[component.childIndex * 1853260671]) {
					continue;
				}
			}
			int itemSlot = order++;
			if (!all && slot >= 0 && itemSlot != slot) {
				continue;
			}
			int left = x + component.layoutX;
			int top = y + component.layoutY;
			int width = component.tileX * 2003669791;
			int height = component.tileY * 218097133;
			if (all && itemSlot < client.widgetDirty.length) {
				if (null == client.dirtyRects) {
					client.dirtyRects = new Rectangle[client.widgetDirty.length];
				}
				if (null == client.dirtyRects[itemSlot]) {
					client.dirtyRects[itemSlot] = new Rectangle();
				}
				client.dirtyRects[itemSlot].setBounds(left, top, width, height);
				client.dirtyRectCount = -1202747243 * (itemSlot + 1);
			}
			if (component.hidden) {
				continue;
			}
			int boxLeft = Math.max(clipLeft, left);
			int boxTop = Math.max(clipTop, top);
			int boxRight = Math.min(clipRight, left + width);
			int boxBottom = Math.min(clipBottom, top + height);
			if (boxLeft >= boxRight || boxTop >= boxBottom) {
				continue;
			}
			graphics.setClip(boxLeft, boxTop, boxRight, boxBottom);
			drawComponent(graphics, items, component, left, top, width, height, boxLeft, boxTop, boxRight, boxBottom);
			component.dirty = false;
		}
		graphics.setClip(saved[0], saved[1], saved[2], saved[3]);
	}

	/** Draws one component by its type; a layer draws its children and the interface opened in it. */
	static void drawComponent(Graphics2 graphics, NpcDefinition[] items, NpcDefinition component, int left, int top,
			int width, int height, int clipLeft, int clipTop, int clipRight, int clipBottom) {
		int type = component.definitionType * -93945175;
		if (client.viewportComponent == component) {
			WorldSelector.drawWorld(left, top, width, height, false, 0);
			graphics.setClip(clipLeft, clipTop, clipRight, clipBottom);
		}
		if (0 == type) {
			// The children sit in the scroll area, moved by the scroll offsets (Renderer.updateSprites).
			int id = component.hashSaltA * -1462015615;
			int childX = left - component.scrollX * -124670439;
			int childY = top - component.scrollY * 1967445565;
			drawLevel(items, id, childX, childY, clipLeft, clipTop, clipRight, clipBottom, -1, false);
			// The dynamic children in drawing order (childDefinitions; the children array until a child
			// is moved to the front or back, GroupType, MiscUtil).
			NpcDefinition[] dynamic = null != component.childDefinitions ? component.childDefinitions
					: component.children;
			if (null != dynamic) {
				drawLevel(dynamic, id, childX, childY, clipLeft, clipTop, clipRight, clipBottom, -1, false);
			}
			ChatLog subInterface = null == client.openInterfaces ? null : (ChatLog) client.openInterfaces.findNode(id);
			if (null != subInterface) {
				int areaWidth = 0 != component.animBaseA * 955209565 ? component.animBaseA * 955209565 : width;
				int areaHeight = 0 != component.animBaseB * -286059349 ? component.animBaseB * -286059349 : height;
				// A group not yet in at the opening is laid out in the layer once it loads, as the root's is (Dispatcher),
				// whichever lookup loaded it first (a component setter, the root's refresh), and one dropped while open here
				// (a close of the same interface in another component) and loaded again, by this draw or by another lookup
				// first (the close's own refresh of the root).
				int subId = subInterface.slot * -1354129053;
				if ((subInterface.layoutPending || !CollisionSweep.flags[subId] || subInterface.laidOut != KeyCodec.groups[subId])
						&& SceneUtil.loadIntoCache(subId, null, 0)) {
					InterfaceLayout.resizeInterface(subId, areaWidth, areaHeight, false, 0);
					subInterface.layoutPending = false;
					subInterface.laidOut = KeyCodec.groups[subId];
				}
				ObjectDefinition5.queueObjectAction(subInterface, subInterface.slot * -1354129053, childX, childY,
						areaWidth, areaHeight, clipLeft, clipTop, clipRight, clipBottom, 0);
			}
		} else if (3 == type) {
			int colour = colourOf(component);
			if (component.hasPolygons) {
				graphics.fillRect(left, top, width, height, colour, modeOf(component));
			} else {
				graphics.drawRect(left, top, width, height, colour, modeOf(component));
			}
		} else if (4 == type) {
			// A font a script set (getFont, as GameUtil draws a text component), else the decoded one.
			Font2 font = component.getFont(ScriptHandler2.sharedQueue, TextFormatter.fontSource, 0);
			if (null == font) {
				font = component.getAnimSequence(ScriptHandler2.sharedQueue, TextFormatter.fontSource, 0);
			}
			// A wholly see-through text (alpha 0) draws nothing, as its rectangle and sprite twins do: the
			// font draws a colour of no alpha byte opaque.
			if (null != font && null != component.examineText && 0 != colourOf(component) >>> 24) {
				font.drawTextBox(component.examineText, left, top, width, height, colourOf(component),
						component.hasTurnAnim ? 0xff000000 | component.tint * 1218206451 : -1,
						component.walkAnimB * 1284003159, component.turnAnimA * 2001927097, component.walkAnimA * 1962490741,
						CollisionMap.nameModels, ClientController.loadProgress, null, 0, 0, 0);
			}
		} else if (5 == type) {
			drawSprite(graphics, component, left, top, width, height);
		} else if (6 == type) {
			drawModel(graphics, component, left, top, width, height);
		} else if (9 == type) {
			int lineWidth = Math.max(1, component.groupCounter * 1099058117);
			for (int step = 0; step < lineWidth; ++step) {
				if (component.hasMorphSet) {
					graphics.drawLine(left, top + height - 1 + step, left + width - 1, top + step, colourOf(component),
							modeOf(component));
				} else {
					graphics.drawLine(left, top + step, left + width - 1, top + height - 1 + step, colourOf(component),
							modeOf(component));
				}
			}
		}
	}

	/** The component's colour with its transparency (scaleY, 0 opaque to 255) as the alpha byte. */
	static int colourOf(NpcDefinition component) {
		return 255 - (component.scaleY * 1862528711 & 255) << 24 | component.scaleX * -1585883895 & 0xffffff;
	}

	/** Opaque components are written as they are (mode 0), see-through ones blended (mode 1). */
	static int modeOf(NpcDefinition component) {
		return 0 == (component.scaleY * 1862528711 & 255) ? 0 : 1;
	}

	/**
	 * A sprite component: the item it shows (index, as SceneManager.spawnIfMissing asks for it), or
	 * its own sprite (getSprite), tiled over the box, turned by its angle, or stretched to the box.
	 */
	static void drawSprite(Graphics2 graphics, NpcDefinition component, int left, int top, int width, int height) {
		if (-1 != component.index * -420816793) {
			ModelHandle icon = ObjectTypeTable.defs.findMatching(graphics, component.index * -420816793,
					component.regionY * 1637421651, component.brightness * -243977263,
					0xff000000 | component.tint * 1218206451, component.layer * 1559076557,
					component.highlighted ? PackedRecordTable.instance.appearance : null, (short) 0);
			if (null == icon) {
				SceneManager.spawnIfMissing(graphics, component);
			} else {
				icon.drawAt(left, top);
			}
			return;
		}
		ModelHandle sprite = component.getSprite(graphics, 0);
		if (null == sprite) {
			return;
		}
		// The transparency goes in the colour's alpha with mode 1, as SceneNode2 draws its see-through tiles,
		// stretched to the box as the opaque draw (WorldRenderer's tinted twin of drawStretched is drawTinted); a
		// turned sprite takes it through the pivoted turn's colour and mode (WorldRenderer's map sprite).
		int alpha = 255 - (component.scaleY * 1862528711 & 255);
		int angle = component.modelIdB * -1605256849;
		if (component.modelAltFlag) {
			sprite.fillArea(left, top, width, height, 0, alpha << 24 | 0xffffff, 255 == alpha ? 0 : 1);
		} else if (0 != angle) {
			sprite.drawRotated(left + width / 2.0F, top + height / 2.0F, sprite.getWidth() / 2, sprite.getHeight() / 2, 4096,
					angle, 0, alpha << 24 | 0xffffff, 255 == alpha ? 0 : 1);
		} else if (255 != alpha) {
			sprite.drawTinted(left, top, width, height, 0, alpha << 24 | 0xffffff, 1);
		} else {
			sprite.drawStretched(left, top, width, height);
		}
	}

	/**
	 * A model component (getModel, with the tables the local player's model is built from, Player),
	 * projected around the box's centre and turned by its angles as the item icon render does
	 * (SpriteSpec, flags 2048), at its zoom.
	 */
	static void drawModel(Graphics2 graphics, NpcDefinition component, int left, int top, int width, int height) {
		// The player kind (3) names its player by index (SET_COMPONENT_PLAYER_MODEL's player, the local player's own
		// index for SET_COMPONENT_LOCAL_PLAYER, whose looks the lobby has before any player list); the other kinds
		// are built with the local player's looks.
		Player player = PackedRecordTable.instance;
		int index = component.interactionId * -1146217857;
		if (3 == component.shadowLevel * -1625794931 && index != client.localIndex * -990134679) {
			player = index >= 0 && index < client.players.length ? client.players[index] : null;
		}
		SceneTile model = component.getModel(graphics, 2048, ScoreComparator.definitionCache, ServerRequest.configCache,
				ResolvedValue.definitions, ObjectTypeTable.defs, null, Constants2.activeContext, Constants2.activeContext,
				component.animator, null == player ? null : player.appearance, 0);
		if (null == model) {
			return;
		}
		int angleX = component.morphSeedE * 1817206971;
		int angleY = component.morphStepA * -404555105;
		int angleZ = component.morphStepB * 1322337753;
		int distance = component.morphStepC * -1288931583 << 2;
		Matrix4 savedProjection = graphics.getProjection();
		Matrix4 projection = graphics.createProjection();
		projection.setPerspective(left + width / 2.0F, top + height / 2.0F, 512.0F, 512.0F, 50.0F, 2.1474836E09F,
				graphics.getTarget(0).getWidth(), graphics.getTarget(0).getHeight());
		graphics.setProjection(projection);
		graphics.setTransform(new ModelTransform2());
		ModelTransform2 transform = graphics.getTransform();
		transform.setRotation(0.0F, 0.0F, 1.0F, TrigTables.toRadians(-angleZ << 3 & 16383));
		transform.rotate(0.0F, 1.0F, 0.0F, TrigTables.toRadians(angleY << 3 & 16383));
		// The item offsets the object setters copy beside the angles and zoom (GameTimer.applyComponentDefinition,
		// SET_COMPONENT_ITEM) add to the component's own, placed as the item icon render places them.
		transform.translate(component.morphSeedC * -6933107 + component.spriteOffsetY * -1695702417 << 2,
				(TrigTables.sin[angleX << 3 & 16383] * distance >> 14) - model.getHeight() / 2
						+ (component.morphSeedD * -477354409 + component.spriteAngle * 275524581 << 2),
				(TrigTables.cos[angleX << 3 & 16383] * distance >> 14) + (component.morphSeedD * -477354409 + component.spriteAngle * 275524581 << 2));
		transform.rotate(1.0F, 0.0F, 0.0F, TrigTables.toRadians(angleX << 3 & 16383));
		model.render(transform, null, 1);
		graphics.setProjection(savedProjection);
	}
}
