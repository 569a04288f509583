/*
 * Checked exception that the tokenizer and parser throw for any input they cannot tokenize or
 * parse.
 */
package daltevex.parser2;

public class Incorrect extends Exception {
}
