/*
 * Stand-in for the embedded VM's ej.annotation.Nullable, which no registry serves.
 */
package ej.annotation;

/**
 * Marks a value that may be null.
 */
public @interface Nullable {
}
