/*
 * Creates a new block for each tag name it lists.
 */
package daltevex.metatex3;

public interface TagParser {
  public String[] getHandledTags();
  public Block parseTag(String name);
}
