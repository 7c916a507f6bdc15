/*
 * Empty class with no fields or methods; nothing in it runs.
 */
package app.stub;

public class Placeholder {
}
