package conditions;

/** A condition over flags. */
public interface FlagCondition {
    boolean isAnySet();
}
