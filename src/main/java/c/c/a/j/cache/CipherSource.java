package c.c.a.j.cache;

/**
 * The cipher of one cached track file, handed to the track listeners with the downloaded file so
 * that its readers can decipher what they read.
 */
public interface CipherSource {
}
