package hash;

/**
 * The result of a hash. toString gives it as lower-case hex.
 */
public abstract class HashCode {
}
