/*
 * Pairs a uuid with a history command to run on it.
 */
package com.evroria.sportup.Fragments.History

class HistoryCmd {
    var uuid: String
    var command: ECommand

    constructor(uuid: String, command: ECommand) {
        this.uuid = uuid
        this.command = command
    }

    enum class ECommand {
        DELETE,
        GET;

        companion object {
            /**
             * Looks a command up by name, ignoring case, so ECommand["delete"] gives DELETE. A
             * null or unknown name gives null.
             */
            operator fun get(name: String?): ECommand? {
                if (name == null)
                    return null
                for (inst in entries) {
                    if (inst.name.equals(name, ignoreCase = true))
                        return inst
                }
                return null
            }
        }
    }
}
