package unnamed;

import java.util.AbstractList;

/** A list view over an array of enum constants. */
public final class ArrayEnumEntryList<E extends Enum<E>> extends AbstractList<E> implements EnumEntryList<E> {
    private final E[] entries;

    public ArrayEnumEntryList(E[] entries) { this.entries = entries; }

    @Override
    public E get(int index) { return entries[index]; }

    @Override
    public int size() { return entries.length; }
}
