/*
 * Builds the static terrain body for the current level: loadLevel parses xml/level<levelId>.xml
 * under game/ into nested lists of fixture, polygon and vertex data, and createLevelBody turns
 * every polygon into a Box2D fixture. The parser callbacks share the three list fields and depend
 * on element order, since each vertex goes into the latest polygon and each polygon into the
 * latest fixture. createLevelBody reloads the file on every call, so Utility.levelId decides which
 * level is built.
 */
package com.sellavia.fourwheeled.manager;

import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.sellavia.fourwheeled.DoodleByke;
import com.sellavia.fourwheeled.common.Constant;
import com.sellavia.fourwheeled.common.Utility;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.level.LevelLoader;
import org.anddev.andengine.level.LevelLoader.IEntityLoader;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class LevelManager {

	/**
	 * Fixtures, each a list of polygons, each a list of vertices in level pixels before any
	 * scaling.
	 */
	private ArrayList<ArrayList<ArrayList<Vector2>>> fixtureList;
	private ArrayList<ArrayList<Vector2>> polygonList;
	private ArrayList<Vector2> vectorList;
	DoodleByke doodleByke;

	public LevelManager(DoodleByke doodleByke) {
		this.doodleByke = doodleByke;
	}

	private void loadLevel() {

		final LevelLoader levelLoader = new LevelLoader();
		levelLoader.setAssetBasePath("game/");

		levelLoader.registerEntityLoader("body", new IEntityLoader() {
			@Override
			public void onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				// Each body element starts a fresh list, so with several bodies in one file only
				// the fixtures after the last one survive.
				fixtureList = new ArrayList<ArrayList<ArrayList<Vector2>>>();
			}
		});

		levelLoader.registerEntityLoader("fixture", new IEntityLoader() {
			@Override
			public void onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				polygonList = new ArrayList<ArrayList<Vector2>>();
				fixtureList.add(polygonList);
			}
		});

		levelLoader.registerEntityLoader("polygon", new IEntityLoader() {
			@Override
			public void onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				vectorList = new ArrayList<Vector2>();
				polygonList.add(vectorList);
			}
		});

		levelLoader.registerEntityLoader("vertex", new IEntityLoader() {
			@Override
			public void onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				final float x = SAXUtils.getFloatAttribute(pAttributes, "x", 0);
				final float y = SAXUtils.getFloatAttribute(pAttributes, "y", 0);
				final Vector2 vector2 = new Vector2(x, y);
				vectorList.add(vector2);
			}
		});

		try {
			levelLoader.loadLevelFromAsset(doodleByke, "xml/level" + Utility.levelId + ".xml");

		} catch (final IOException e) {
			// On a read error the failure is only logged and fixtureList keeps its earlier
			// contents, or stays null if no level was loaded before.
			Debug.e(e);
		}
	}

	public Body createLevelBody(Vector2 pos, PhysicsWorld mPhysicsWorld) {
		loadLevel();

		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.StaticBody;
		bodyDef.position.set(pos.x / PIXEL_TO_METER_RATIO_DEFAULT, pos.y / PIXEL_TO_METER_RATIO_DEFAULT);
		final Body body = mPhysicsWorld.createBody(bodyDef);

		// Counts fixtures from 1 so the check below can spot the last one; with 3 fixtures, every
		// polygon of the third becomes a sensor.
		int fixPos = 0;
		for (final ArrayList<ArrayList<Vector2>> fList : fixtureList) {

			fixPos++;

			for (final ArrayList<Vector2> pList : fList) {

				final Vector2[] vertices = new Vector2[pList.size()];
				int p = 0;
				for (final Vector2 v : pList) {
					// Scales by the screen aspect ratios, then converts pixels to meters; for
					// example, x = 64 with widthAspectRatio 1.5 and a ratio of 32 gives 3.
					vertices[p++] = new Vector2((v.x * Utility.widthAspectRatio) / PIXEL_TO_METER_RATIO_DEFAULT, (v.y * Utility.heightAspectRatio) / PIXEL_TO_METER_RATIO_DEFAULT);
				}
				final PolygonShape polygon = new PolygonShape();
				polygon.set(vertices);

				final FixtureDef fixtureDef = new FixtureDef();
				fixtureDef.density = 1;
				fixtureDef.restitution = 0.10f;
				fixtureDef.friction = 0.50f;

				// the last fixture of the level is a sensor
				if (fixtureList.size() == fixPos) {
					fixtureDef.isSensor = true;
				}
				fixtureDef.shape = polygon;
				body.createFixture(fixtureDef);
			}
		}
		body.setUserData(Constant.USERDATA_TERRAIN);
		return body;
	}
}
