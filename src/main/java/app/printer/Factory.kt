package app.printer

/**
 * The constructor is private, so no instance can be created outside this class.
 */
class Factory private constructor() {
   /**
    * Returns a new fragment on every call; nothing is cached.
    */
   fun newInstance(): PrinterFragment {
      return PrinterFragment();
   }
}
