package com.zenvetix.andengine.config.base;

import com.zenvetix.andengine.util.DebugUtil;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

/**
 * One entry of an XML config file, with its attributes and its child entries. A child entry whose
 * tag is the simple name of a class registered by addChildListener becomes an item of that class
 * when getChildren first asks for it.
 */
public abstract class ConfigItem {

    /**
     * A parsed element, its attributes in document order.
     */
    private static class Entry {
        final String tag;
        final LinkedHashMap<String, String> attributes = new LinkedHashMap<String, String>();
        final List<Entry> entries = new ArrayList<Entry>();

        Entry(String tag, Attributes atts) {
            this.tag = tag;
            for (int i = 0; i < atts.getLength(); i++) {
                attributes.put(atts.getQName(i), atts.getValue(i));
            }
        }
    }

    private final List<Class<? extends ConfigItem>> childListeners = new ArrayList<Class<? extends ConfigItem>>();
    private final Map<String, String> attributes = new LinkedHashMap<String, String>();
    private final List<Entry> entries = new ArrayList<Entry>();
    private final Map<Class<?>, List<?>> children = new HashMap<Class<?>, List<?>>();
    private boolean listening;

    protected abstract void initChildListener();

    protected abstract void initAttributeListener();

    protected void addChildListener(Class<? extends ConfigItem> itemClass) {
        childListeners.add(itemClass);
    }

    /**
     * Reads the XML file at this class-path path into this item.
     */
    protected void load(String path) {
        listen();
        final Deque<Entry> open = new ArrayDeque<Entry>();
        final List<Entry> root = new ArrayList<Entry>();
        try (InputStream is = ConfigItem.class.getResourceAsStream("/" + path)) {
            SAXParserFactory.newInstance().newSAXParser().parse(is, new DefaultHandler() {
                @Override
                public void startElement(String uri, String localName, String qName, Attributes atts) {
                    Entry entry = new Entry(qName, atts);
                    (open.isEmpty() ? root : open.peek().entries).add(entry);
                    open.push(entry);
                }

                @Override
                public void endElement(String uri, String localName, String qName) {
                    open.pop();
                }
            });
            read(root.get(0));
        } catch (Exception e) {
            System.out.println("config load err " + path + " " + e.toString());
        }
    }

    private void listen() {
        if (!listening) {
            listening = true;
            initChildListener();
            initAttributeListener();
        }
    }

    private void read(Entry entry) {
        for (Map.Entry<String, String> attribute : entry.attributes.entrySet()) {
            if (DebugUtil.isEnabled(DebugUtil.Module.CONFIG)) {
                System.out.println(entry.tag + "." + attribute.getKey() + " = " + attribute.getValue());
            }
            attributes.put(attribute.getKey(), attribute.getValue());
        }
        entries.addAll(entry.entries);
    }

    /**
     * The value of the named attribute, or null when this item has none.
     */
    public String getAttribute(String name) {
        return attributes.get(name);
    }

    /**
     * The items of a registered class, in document order; an empty list for a class that was not
     * registered.
     */
    @SuppressWarnings("unchecked")
    public <T extends ConfigItem> List<T> getChildren(Class<T> itemClass) {
        List<T> items = (List<T>) children.get(itemClass);
        if (items == null) {
            items = new ArrayList<T>();
            if (childListeners.contains(itemClass)) {
                for (Entry entry : entries) {
                    if (entry.tag.equals(itemClass.getSimpleName())) {
                        items.add(create(itemClass, entry));
                    }
                }
            }
            children.put(itemClass, items);
        }
        return items;
    }

    /**
     * Builds an item with the constructor whose int parameters take the entry's attribute values
     * in order, else with the no-argument one.
     */
    private static <T extends ConfigItem> T create(Class<T> itemClass, Entry entry) {
        try {
            Object[] values = entry.attributes.values().toArray();
            T item = null;
            for (Constructor<?> constructor : itemClass.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (values.length > 0 && types.length == values.length && isIntList(types)) {
                    Object[] args = new Object[values.length];
                    for (int i = 0; i < values.length; i++) {
                        args[i] = Integer.valueOf(Integer.parseInt(values[i].toString().trim()));
                    }
                    item = itemClass.cast(constructor.newInstance(args));
                }
            }
            if (item == null) {
                item = itemClass.getConstructor().newInstance();
            }
            ConfigItem built = item;
            built.listen();
            built.read(entry);
            return item;
        } catch (Exception e) {
            throw new IllegalStateException("cannot build " + entry.tag + " from " + entry.attributes, e);
        }
    }

    private static boolean isIntList(Class<?>[] types) {
        for (Class<?> type : types) {
            if (type != int.class) {
                return false;
            }
        }
        return true;
    }
}
