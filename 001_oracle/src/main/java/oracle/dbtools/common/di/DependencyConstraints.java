package oracle.dbtools.common.di;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Named;
import javax.inject.Qualifier;

import oracle.dbtools.common.builder.BuilderBase;
import oracle.dbtools.common.builder.Version;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.common.util.MaybeEmpty;
import oracle.dbtools.plugin.api.di.Annotations;

/**
 * Constraints to apply to a dependency.
 * <p>
 * Each constraint is a {@link Annotation} that <b>must</b> be annotated with {@link Qualifier}.
 */
public class DependencyConstraints
    implements MaybeEmpty
{

    /**
     * Annotations not marked with Qualifier are dropped silently rather than rejected.
     */
    @SuppressWarnings("synthetic-access")
    private DependencyConstraints(Annotation... constraints)
    {
        this.constraints = onlyQualifiers(constraints);
    }

    private Annotation[] onlyQualifiers(Annotation... annotations)
    {
        if (annotations.length == 0)
        {
            // A zero-length input is returned as is, with no copy.
            return annotations;
        }
        List<Annotation> qualifiers = new ArrayList<Annotation>(annotations.length);
        for (Annotation annotation : annotations)
        {
            // Example: [@Named("x"), @Deprecated] keeps only @Named("x").
            boolean isQualifier = annotation.annotationType().getAnnotation(Qualifier.class) != null;
            if (isQualifier)
            {
                qualifiers.add(annotation);
            }
        }
        return qualifiers.toArray(new Annotation[qualifiers.size()]);
    }

    /**
     * Returns the collection of constraints on the target of a dependency.
     * 
     * @return the set of constraints.
     */
    public Annotation[] constraints()
    {
        return constraints;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        DependencyConstraints other = (DependencyConstraints) obj;
        // Order matters: the same annotations in a different order are not equal.
        if (!Arrays.equals(constraints, other.constraints))
            return false;
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Consistent with equals(Object), since both use the array in order.
        result = prime * result + Arrays.hashCode(constraints);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEmpty()
    {
        return constraints.length == 0;
    }

    /**
     * Returns true if these constraints match those in {@code other}.
     * 
     * @param other
     *            the other constraints.
     * @return true if these constraints match those in {@code other}.
     */
    public boolean matches(Annotation... other)
    {
        // The matching rule is that of Annotations; these constraints come first.
        return ANNOTATIONS.matches(constraints, other);
    }

    /**
     * Returns true if these constraints match those in {@code other}.
     * 
     * @param other
     *            the other constraints.
     * @return true if these constraints match those in {@code other}.
     */
    public boolean matches(DependencyConstraints other)
    {
        return ANNOTATIONS.matches(constraints, other.constraints);
    }

    /**
     * Returns true if these constraints exactly match those in {@code other}.
     * 
     * @param other
     *            the other constraints.
     * @return true if these constraints exactly match those in {@code other}.
     */
    public boolean equals(DependencyConstraints other)
    {
        // An overload, not an override of equals(Object). The static type of the argument decides
        // which one is called.
        return ANNOTATIONS.equals(constraints, other.constraints);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        final StringBuilder b = new StringBuilder();
        for (Annotation constraint : constraints)
        {
            String text = constraint.toString();
            // Example: a text such as "@javax.inject.Named(value=x)" becomes "@Named(value=x)".
            // Entries are joined with no separator, and text with no dot is left out.
            int lastDot = text.lastIndexOf('.');
            if (lastDot != -1)
            {
                b.append("@");
                b.append(text.substring(lastDot + 1));
            }
        }
        return b.toString();
    }

    /**
     * Creates a builder for constructing instances of {@code DependencyConstraints}.
     * 
     * @return a new {@link DependencyConstraints} builder.
     */
    public static Builder builder()
    {
        // Starts from the shared empty instance.
        return builder(constraints(new Annotation[0]));
    }

    /**
     * Creates a builder for constructing instances of {@code DependencyConstraints}.
     * 
     * @param constraints
     *            the initial constraints for the builder.
     * @return a new {@link DependencyConstraints} builder.
     */
    public static Builder builder(Annotation... constraints)
    {
        return builder(constraints(constraints));
    }

    /**
     * Creates a builder for an existing instance of {@code DependencyConstraints}.
     * 
     * @param existing
     *            the existing instance to build on.
     * @return a new {@link DependencyConstraints} builder.
     */
    public static Builder builder(DependencyConstraints existing)
    {
        return new Builder(existing);
    }

    /**
     * Instantiates a collection of constraints.
     * 
     * @param constraints
     *            annotations that may be used for constraints. Non-{@link Qualifier} annotations are ignored.
     * @return a set of constraints.
     */
    public static DependencyConstraints constraints(Annotation... constraints)
    {
        if (constraints.length == 0)
        {
            // Empty input gives the shared instance. Input holding only non-qualifiers gives a
            // new, separate empty instance.
            return NO_CONSTRAINTS;
        }
        return new DependencyConstraints(constraints);
    }

    /** An empty set of constraints. */
    public static final DependencyConstraints NO_CONSTRAINTS =
        new DependencyConstraints()
        {
            // Changes only the text; its constraints array is empty.
            @Override
            public String toString()
            {
                return "no constraints";
            }
        };

    private final Annotation[] constraints;

    /** A builder for instances of {@link DependencyConstraints} */
    public static class Builder
        extends BuilderBase<DependencyConstraints, InjectionConstraintsState>
    {

        /**
         * Create a new builder.
         * 
         * @param existing
         *            the existing instance that the builder will start with.
         */
        protected Builder(DependencyConstraints existing)
        {
            super(existing);
        }

        /**
         * Add a qualifying constraint to the injection point.
         * 
         * <p>
         * Multiple uses of this method are cumulative and all constraints must match to produce the specified injected object.
         * </p>
         * 
         * @param constraint
         *            The constraint to add.
         * 
         * @return This builder instance.
         * 
         * @throws IllegalArgumentException
         *             if the specified annotation is not annotated with {@link Qualifier}.
         */
        public Builder constraint(Annotation constraint)
        {
            // Constraints are kept in the order added, duplicates included; all must match.
            if (isQualifier(constraint.annotationType()))
            {
                state().constraints.add(constraint);
                modified();
                return this;
            }
            // The message is the rejected annotation type's name.
            throw new IllegalArgumentException(constraint.annotationType().getName());
        }

        /**
         * Adds a constraint, with an attribute value set, to a qualified injection point.
         *
         * @param <T>
         *            type of the annotation.
         * @param type
         *            the annotation class.
         * @param value
         *            the annotation value.
         * @return this builder.
         */
        public <T extends Annotation> Builder constraint(Class<T> type, Object value)
        {
            return constraint(ANNOTATIONS.literal(type, value));
        }

        /**
         * Returns a helper for creating an annotation for use on a constrained dependency.
         *
         * @param <T>
         *            type of the annotation.
         * @param constraintType
         *            the annotation class.
         * @return an annotation builder.
         */
        public <T extends Annotation> Annotations.Builder<T> create(Class<T> constraintType)
        {
            if (isQualifier(constraintType))
            {
                // The type is checked before the helper is returned, so a non-qualifier fails here
                // and not on use.
                return ANNOTATIONS.create(constraintType);
            }
            throw new IllegalArgumentException(constraintType.getName());
        }

        /**
         * Adds a {@link Named} constraint to the injection point. Usually equivalent to {@code builder.constraint(Named.class, name)}.
         * 
         * <p>
         * Multiple uses of this method are cumulative and all constraints must match to produce the specified injected object.
         * </p>
         * 
         * @param name
         *            The name for the {@link Named} qualifier.
         * 
         * @return This builder instance.
         * 
         * @see javax.inject.Named
         */
        public Builder named(String name)
        {
            return constraint(ANNOTATIONS.literal(Named.class, name));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected InjectionConstraintsState existingState(DependencyConstraints existing)
        {
            // Copies the existing constraints, so building never changes the existing instance.
            return new InjectionConstraintsState(Iterables.iterable(existing.constraints));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected DependencyConstraints newInstance(InjectionConstraintsState state, Version version)
        {
            if (this.<InjectionConstraintsState> state().constraints.isEmpty())
            {
                // An empty builder always yields the shared empty instance.
                return NO_CONSTRAINTS;
            }
            return new DependencyConstraints(state.constraints());
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected InjectionConstraintsState newState(InjectionConstraintsState existing)
        {
            if (existing == null)
            {
                return new InjectionConstraintsState(Iterables.empty());
            }
            // A copy of the list, so changes through this builder do not reach the state it
            // started from.
            return new InjectionConstraintsState(existing.constraints);
        }

        private static boolean isQualifier(Class<? extends Annotation> annotation)
        {
            return annotation.getAnnotation(Qualifier.class) != null;
        }
    }

    /**
     * Simple state for creating instances of {@code DependencyConstraints}.
     */
    private static class InjectionConstraintsState
    {

        /**
         * Create an initial state.
         * 
         * @param constraints
         *            collection of unnamed constraints.
         */
        InjectionConstraintsState(Iterable<Annotation> constraints)
        {
            // Adds in iteration order; an empty iterable leaves the list empty.
            Iterables.add(this.constraints, constraints);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            InjectionConstraintsState other = (InjectionConstraintsState) obj;
            if (constraints == null)
            {
                if (other.constraints != null)
                    return false;
            }
            else if (!constraints.equals(other.constraints))
                return false;
            return true;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((constraints == null) ? 0 : constraints.hashCode());
            return result;
        }

        Annotation[] constraints()
        {
            // A new array on every call; the returned array shares nothing with this state.
            Annotation[] constraints = new Annotation[this.constraints.size()];
            this.constraints.toArray(constraints);
            return constraints;
        }

        private final List<Annotation> constraints = new ArrayList<Annotation>();
    }

    private static final Annotations ANNOTATIONS = Annotations.INSTANCE;
}
