/*
 * Stand-in for the image picker library's image engine: the picker stand-in (picker.MediaPicker)
 * shows file names only, so this engine holds nothing and is only handed to the builder.
 */
package loader;

public class ImageLoader {
}
