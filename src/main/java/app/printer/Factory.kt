package app.printer

/**
 * The one instance is PrinterFragment.Companion.
 */
class Factory internal constructor() {
   /**
    * Returns a new fragment on every call; nothing is cached.
    */
   fun newInstance(): PrinterFragment {
      return PrinterFragment();
   }
}
