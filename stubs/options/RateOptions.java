// Stand-in for android-rate's DialogOptions: the defaults (Google Play) need no settings.
package options;

public final class RateOptions {
}
