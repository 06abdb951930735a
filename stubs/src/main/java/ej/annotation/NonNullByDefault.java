/*
 * Stand-in for the embedded VM's ej.annotation.NonNullByDefault, which no registry serves.
 */
package ej.annotation;

/**
 * Marks a package whose values are non-null unless marked {@link Nullable}.
 */
public @interface NonNullByDefault {
}
