/*
 * Parses the XML once, in the constructor, into a map keyed by body name. Each body holds
 * fixtures, and each fixture holds Box2D material and filter settings plus one or more flat vertex
 * arrays. createBody looks a body up by name, creates it in the given world and adds one fixture
 * for each stored polygon, shifting and scaling every vertex on the way. One PolygonShape and one
 * FixtureDef serve all the polygons, and the shape is disposed once at the end.
 */
package com.zenvonia.skatingman.maps;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import java.util.HashMap;

/**
 * Reads the block shapes of a PhysicsEditor-style Box2D XML file (bodydef/bodies/body name=...,
 * fixture attributes density, friction, restitution, filter_*, isSensor; polygon text "x,y x,y ...")
 * and builds bodies from them. Vertices are in the block image's pixels, lower-left origin, y up.
 * Missing fixture attributes default to density 1, friction 0.5, restitution 0, category 1,
 * group 0, mask 0xFFFF, not a sensor. Only polygon fixtures are read.
 */
public class MyXml2Body {
	/**
	 * Keyed by the name attribute. A later body with the same name replaces an earlier one.
	 */
	private final HashMap<String, BodyInfo> bodies = new HashMap<String, BodyInfo>();

	public MyXml2Body(String path) {
		Element root = new XmlReader().parse(Gdx.files.internal(path));
		// The search reaches every depth, so body elements are found wherever they nest under the
		// root.
		for (Element b : root.getChildrenByNameRecursively("body")) {
			BodyInfo bi = new BodyInfo();
			bi.name = b.getAttribute("name");
			for (Element f : b.getChildrenByNameRecursively("fixture")) {
				FixtureInfo fi = new FixtureInfo();
				fi.density = f.getFloatAttribute("density", 1);
				fi.friction = f.getFloatAttribute("friction", 0.5f);
				fi.restitution = f.getFloatAttribute("restitution", 0);
				// Each filter value is read as an int and narrowed to a short. The default 0xFFFF,
				// which is 65535, becomes -1, so all sixteen mask bits are set.
				fi.filter_categoryBits = (short) f.getIntAttribute("filter_categoryBits", 1);
				fi.filter_groupIndex = (short) f.getIntAttribute("filter_groupIndex", 0);
				fi.filter_maskBits = (short) f.getIntAttribute("filter_maskBits", 0xFFFF);
				fi.isSensor = f.getBooleanAttribute("isSensor", false);
				for (Element p : f.getChildrenByNameRecursively("polygon")) {
					// Splits on runs of whitespace and commas, so "0,0 10,0 10,5" gives six
					// numbers. The trim stops leading whitespace from producing an empty first
					// token, which parseFloat would reject.
					String[] s = p.getText().trim().split("[\\s,]+");
					PolygonInfo pi = new PolygonInfo();
					pi.vets = new float[s.length];
					for (int i = 0; i < s.length; i++)
						pi.vets[i] = Float.parseFloat(s[i]);
					// The vertex count is half the number of values. An odd count leaves the last
					// value unused by createBody.
					pi.numVertexes = s.length / 2;
					fi.polygons.add(pi);
				}
				fi.numPolygons = fi.polygons.size();
				bi.fixtures.add(fi);
			}
			bodies.put(bi.name, bi);
		}
	}

	/** A body of bodyDef's type at bodyDef.position; vertices become (v - origin) * scale. */
	public Body createBody(String name, World world, BodyDef bodyDef, float scaleX, float scaleY, Vector2 origin) {
		// An unknown name throws at once; null is never returned.
		BodyInfo info = bodies.get(name);
		if (info == null)
			throw new GdxRuntimeException("No body named " + name);
		// The body is created first so the fixtures can attach to it. Its type and position come
		// from bodyDef unchanged.
		Body body = world.createBody(bodyDef);
		PolygonShape shape = new PolygonShape();
		FixtureDef fd = new FixtureDef();
		// The same shape and def are overwritten for each polygon. This works because Box2D copies
		// the shape into each fixture when createFixture is called.
		fd.shape = shape;
		// A fixture's settings are written before its polygons, so every polygon of that fixture
		// gets the same material and filter.
		for (FixtureInfo fi : info.fixtures) {
			fd.density = fi.density;
			fd.friction = fi.friction;
			fd.restitution = fi.restitution;
			fd.filter.categoryBits = fi.filter_categoryBits;
			fd.filter.groupIndex = fi.filter_groupIndex;
			fd.filter.maskBits = fi.filter_maskBits;
			fd.isSensor = fi.isSensor;
			for (PolygonInfo p : fi.polygons) {
				float[] v = new float[p.numVertexes * 2];
				for (int i = 0; i < v.length; i += 2) {
					// Example: vertex (64, 32) with origin (32, 0) and scale 0.01 becomes (0.32,
					// 0.32). The origin pixel therefore lands on the body's position.
					v[i] = (p.vets[i] - origin.x) * scaleX;
					v[i + 1] = (p.vets[i + 1] - origin.y) * scaleY;
				}
				shape.set(v);
				body.createFixture(fd);
			}
		}
		// Disposed only after the last fixture, because every fixture was built from this shape.
		shape.dispose();
		return body;
	}

	/** Like createBody, but the body is dynamic (ids 400-499 are moved by their callers). */
	public Body createBody2(String name, World world, BodyDef bodyDef, float scaleX, float scaleY, Vector2 origin) {
		// createBody builds all fixtures first, then the type set on bodyDef is overridden here.
		Body body = createBody(name, world, bodyDef, scaleX, scaleY, origin);
		body.setType(BodyType.DynamicBody);
		return body;
	}
}
