package base

/** The app's bottom sheet, under the name the queue sheet imports. */
open class BaseSheetFragment : app.sheet.BaseSheetFragment()
