// Stand-in for Glide ModelLoaderFactory: builds a model loader.
package model;

public interface Loader {
    Fetcher createDataFetcher(Options options);
}
