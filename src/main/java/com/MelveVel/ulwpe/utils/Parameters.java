/*
 * Stores named string values taken from the attributes of one XML element and converts them on
 * request. The annotation registers the nested converter. When writing, XStream turns each map
 * entry into an attribute; when reading, it copies every attribute into a fresh instance, and
 * child elements are not stored.
 */
package com.MelveVel.ulwpe.utils;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Named string values, read from the attributes of an XML element:
 * &lt;Parameters Length="2cm" Frequency="0.5"/&gt;
 */
@XStreamAlias("Parameters")
@XStreamConverter(Parameters.ParametersConverter.class)
public class Parameters {

    /**
     * Keys are the attribute names exactly as written, so lookups are case-sensitive.
     */
    private HashMap<String, String> values = new HashMap<String, String>();

    public String get(String name) {
        return values.get(name);
    }

    /**
     * The default is used only when the name is absent. Frequency="0.5" gives 0.5f, while a value
     * with a unit such as "2cm" makes Float.parseFloat throw NumberFormatException.
     */
    public float getFloat(String name, float defaultValue) {
        String value = get(name);
        return value != null ? Float.parseFloat(value) : defaultValue;
    }

    public static class ParametersConverter implements Converter {

        @Override
        public boolean canConvert(Class type) {
            return type == Parameters.class;
        }

        @Override
        public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
            // Attributes are written in HashMap iteration order, which need not match the order
            // they were read in.
            for (Map.Entry<String, String> entry : ((Parameters) source).values.entrySet()) {
                writer.addAttribute(entry.getKey(), entry.getValue());
            }
        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
            Parameters parameters = new Parameters();
            // Attributes are read by index up to the element's attribute count.
            for (int i = 0; i < reader.getAttributeCount(); i++) {
                parameters.values.put(reader.getAttributeName(i), reader.getAttribute(i));
            }
            return parameters;
        }
    }
}
