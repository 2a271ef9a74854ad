package shared

import app.printer2.SelectedPrinter
import app.work.CompatUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The saved printer JSON read back as the selected printer (null when none or unreadable). */
class SelectedPrinterFlow(source: Flow<String?>) : Flow<SelectedPrinter?> by source.map({ CompatUtils.parseDevice(it) })
