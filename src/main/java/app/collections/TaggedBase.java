/*
 * Empty abstract subclass of TaggedElement that adds no members, so its subclasses inherit
 * TaggedElement's behavior directly.
 */
package app.collections;

import tags.TaggedElement;

public abstract class TaggedBase extends TaggedElement {}
