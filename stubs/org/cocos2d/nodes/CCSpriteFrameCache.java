// Stand-in for cocos2d-android's CCSpriteFrameCache: named frames read from plist assets.
package org.cocos2d.nodes;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.cocos2d.types.CGRect;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CCSpriteFrameCache {
	private static final Pattern NUMBER = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
	private static CCSpriteFrameCache _shared;

	private final HashMap<String, CCSpriteFrame> frames = new HashMap<String, CCSpriteFrame>();

	public static CCSpriteFrameCache sharedSpriteFrameCache() {
		if (_shared == null) {
			_shared = new CCSpriteFrameCache();
		}
		return _shared;
	}

	private CCSpriteFrameCache() {
	}

	/** Reads root dict -> "frames" -> name -> dict -> "frame" = "{{x,y},{w,h}}". Names already known keep their frame. */
	public void addSpriteFrames(String plist) {
		Element root;
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(plist)) {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setValidating(false);
			try {
				f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (Exception e) {
				// not supported by this parser; the plists carry no DOCTYPE anyway
			}
			DocumentBuilder b = f.newDocumentBuilder();
			root = b.parse(in).getDocumentElement();
		} catch (Exception e) {
			throw new RuntimeException("cannot read plist " + plist, e);
		}
		if (root.getTagName().equals("plist")) {
			root = elements(root).get(0);
		}
		List<Element> all = elements(valueFor(root, "frames"));
		for (int i = 0; i + 1 < all.size(); i += 2) {
			String name = all.get(i).getTextContent().trim();
			if (!frames.containsKey(name)) {
				// Only the "frame" rectangle string is read. The offset, rotated and sourceSize
				// keys that cocos2d-android applies are ignored, and a plist that gives x, y,
				// width and height as separate keys fails here.
				frames.put(name, new CCSpriteFrame(parseRect(valueFor(all.get(i + 1), "frame").getTextContent())));
			}
		}
	}

	public CCSpriteFrame getSpriteFrame(String name) {
		return frames.get(name);
	}

	// The element after <key>name</key> in a dict.
	private static Element valueFor(Element dict, String name) {
		List<Element> e = elements(dict);
		for (int i = 0; i + 1 < e.size(); i += 2) {
			if (e.get(i).getTextContent().trim().equals(name)) {
				return e.get(i + 1);
			}
		}
		throw new RuntimeException("plist key not found: " + name);
	}

	private static List<Element> elements(Node parent) {
		ArrayList<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				list.add((Element) n);
			}
		}
		return list;
	}

	private static CGRect parseRect(String s) {
		float[] v = new float[4];
		Matcher m = NUMBER.matcher(s);
		for (int i = 0; i < 4; i++) {
			if (!m.find()) {
				throw new RuntimeException("bad frame rect: " + s);
			}
			v[i] = Float.parseFloat(m.group());
		}
		return CGRect.make(v[0], v[1], v[2], v[3]);
	}
}
