/*
 * Turns an XML stream into a list of Material or FilterItem objects, one per matching start tag.
 * Each public method hands parse a tag name and an ElementReader. parse walks every pull-parser
 * event and calls the reader at each matching start tag, then closes the stream, so a stream can
 * be parsed only once. The readers only read attributes of the current tag, through text, number,
 * flag and color, and each helper falls back to a default when the attribute is absent. Each
 * reader appends to a list that the caller gets back in document order.
 */
package com.renvozo.util;

import android.graphics.Color;
import android.util.Xml;

import com.elrovio.material.Material;
import com.elrovio.pomelo.widget.FilterItem;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the filter materials shipped in assets/real_filter/effects: Materials/materials.xml, a
 * {@code <material>} element per material, and each material's filter.xml, a {@code <filter>}
 * element per filter. The stream is closed when parsing ends.
 */
public class XmlMaterialParser {

    /**
     * Called with the parser on a matching start tag. It reads only that tag's attributes and must
     * not move the parser, because parse's loop calls next itself.
     */
    private interface ElementReader {
        void read(XmlPullParser parser);
    }

    private static void parse(InputStream in, String element, ElementReader reader) throws IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // getEventType gives START_DOCUMENT at first; next then moves one event at a time
            // until END_DOCUMENT ends the loop.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Matches the tag by name at any depth, so a nested element with the same name is
                // read as well.
                if (event == XmlPullParser.START_TAG && element.equals(parser.getName())) {
                    reader.read(parser);
                }
            }
        } catch (XmlPullParserException e) {
            // Wraps the parser error so callers handle a single checked type, IOException.
            throw new IOException(e);
        } finally {
            // Runs after success and after failure alike, so the stream is always closed here and
            // the caller cannot reuse it.
            in.close();
        }
    }

    private static String text(XmlPullParser parser, String name) {
        // The null namespace looks up the plain attribute name. An absent attribute yields null,
        // which the helpers below turn into their defaults.
        return parser.getAttributeValue(null, name);
    }

    /** The attribute as a number, or the default when it is absent. */
    private static int number(XmlPullParser parser, String name, int absent) {
        String value = text(parser, name);
        // The value is trimmed first, so " 12 " gives 12. A present value that is not an integer
        // throws NumberFormatException, and parse lets it pass through without wrapping it.
        return value == null ? absent : Integer.parseInt(value.trim());
    }

    /** The attribute as a flag, or the default when it is absent. */
    private static boolean flag(XmlPullParser parser, String name, boolean absent) {
        String value = text(parser, name);
        // Only the exact text "true" gives true; "TRUE" or "1" both give false.
        return value == null ? absent : "true".equals(value);
    }

    private static int color(XmlPullParser parser) {
        String value = text(parser, "color");
        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on text it does not know. An absent attribute gives
        // Color.TRANSPARENT, which is 0.
        return value == null ? Color.TRANSPARENT : Color.parseColor(value);
    }

    /** The materials, in file order. */
    public static List<Material> parseMaterials(InputStream in) throws IOException {
        final List<Material> materials = new ArrayList<Material>();
        parse(in, "material", new ElementReader() {
            @Override
            public void read(XmlPullParser parser) {
                Material material = new Material();
                material.setId(number(parser, "id", 0));
                material.setName(text(parser, "name"));
                material.setDescription(text(parser, "description"));
                material.setSimplifiedName(text(parser, "simplifiedName"));
                material.setTraditionalName(text(parser, "traditionalName"));
                material.setSimplifiedDescription(text(parser, "simplifiedDescription"));
                material.setTraditionalDescription(text(parser, "traditionalDescription"));
                material.setCategory(number(parser, "category", 0));
                material.setSortOrder(color(parser));
                // Passing the getter as the default keeps the value a new Material starts with
                // when the attribute is absent. The four flags below work the same way.
                material.setShareType(number(parser, "shareType", material.getShareType()));
                material.setDisplayable(flag(parser, "displayable", material.isDisplayable()));
                material.setVisible(flag(parser, "visible", material.isVisible()));
                material.setDownloaded(flag(parser, "downloaded", material.isDownloaded()));
                material.setLocked(flag(parser, "locked", material.isLocked()));
                material.setNew(flag(parser, "new", material.isNew()));
                materials.add(material);
            }
        });
        return materials;
    }

    /** A material's filters, in file order; strength is the engine's filter id, 0 the original. */
    public static List<FilterItem> parseFilters(InputStream in) throws IOException {
        final List<FilterItem> filters = new ArrayList<FilterItem>();
        parse(in, "filter", new ElementReader() {
            @Override
            public void read(XmlPullParser parser) {
                FilterItem filter = new FilterItem();
                filter.setId(number(parser, "id", 0));
                filter.setName(text(parser, "name"));
                // An absent strength gives 0, which the javadoc above calls the original,
                // unfiltered look.
                filter.setStrength(number(parser, "strength", 0));
                filter.setColor(color(parser));
                filters.add(filter);
            }
        });
        return filters;
    }
}
