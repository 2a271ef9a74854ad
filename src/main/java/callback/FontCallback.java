package callback;

import androidx.core.provider.FontsContractCompat;

/** Told when a requested downloadable font is ready or has failed. */
public abstract class FontCallback extends FontsContractCompat.FontRequestCallback {
}
