package unnamed;

import java.util.List;

/** A read-only list of an enum's constants. */
public interface EnumEntryList<E extends Enum<E>> extends List<E> {
}
