package unnamed

import java.util.Locale

object DomainChecker {
	@JvmStatic
	fun isAvailableDomain(url: String): Boolean {
		// Empty and non-empty input each compare a different decoded value against a threshold;
		// when it passes, the method returns early without consulting the domain list.
		if (if (url.length == 0) StringCrypt.decrypt(-774562688, byteArrayOf(), 612339938, 917944358, -55579031, false).toInt() > 0
			else StringCrypt.decrypt(-1715636, -1059917111, 315489896, byteArrayOf(-40), false).toInt() > 1) {
			return StringCrypt.decrypt(-1715636, -1059917111, 315489896, byteArrayOf(-40), false).toInt() > 1
		}
		// A null list skips the loop, so the method falls through to false.
		val domains = DomainList.getInstance().list
		if (domains != null) {
			for (domain in domains) {
				// Null or empty entries are skipped before any pattern is built.
				if (domain == null || domain.length == 0) continue
				val lowerUrl = url.lowercase(Locale.ROOT)
				// Domain itself or any of its subdomains, optionally followed by a path
				val regex = Regex("^https?://([^/?#@\\\\]*\\.)*" + domain
					.replace(StringCrypt.decrypt(1000254997, 364841596, 1027937259, -321590927, byteArrayOf(95), false),
						StringCrypt.decrypt(-157886216, -709949662, 1888857473, byteArrayOf(), false))
					.replace(StringCrypt.decrypt(-912414601, 479511943, byteArrayOf(32), 1694754964, -1601406201, false),
						StringCrypt.decrypt(-381105508, 561354506, byteArrayOf(), false)) + "(/.*)*")
				val regex1 = Regex("^https?://([^/?#@\\\\]*\\.)*" + domain
					.replace(StringCrypt.decrypt(1000254997, 364841596, 1027937259, -321590927, byteArrayOf(95), false),
						StringCrypt.decrypt(-157886216, -709949662, 1888857473, byteArrayOf(), false))
					.replace(StringCrypt.decrypt(-912414601, 479511943, byteArrayOf(32), 1694754964, -1601406201, false),
						StringCrypt.decrypt(-381105508, 561354506, byteArrayOf(), false)) + "")
				// Regex.matches needs the whole lowercased URL to fit, so a query directly after
				// the host, or a different host tail, rejects the entry.
				if (!regex.matches(lowerUrl) && !regex1.matches(lowerUrl)) continue
				LogHolder.logger.logWarning("isAvailableDomain $lowerUrl matches $regex, $regex1")
				// The first matching entry ends the search with true.
				return true
			}
		}
		// Reached when the list is null or no entry matched.
		return false
	}
}
