// Stand-in for the argument of Glide ModelLoaderFactory.build (MultiModelLoaderFactory).
package model;

public class Options {
}
