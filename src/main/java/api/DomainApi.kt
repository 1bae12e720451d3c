/*
 * Declares Retrofit calls for DNS domains: searching with a request body, checking one domain's
 * status by query and activating a domain.
 */
package api

import com.garmevia.dralarix.data.model.DomainRequest
import com.garmevia.dralarix.data.model.DomainStatus
import com.garmevia.dralarix.data.model.DomainsList
import com.garmevia.dralarix.data.model.SearchRequest
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2

interface DomainApi {
    @o_2("v1/dns/domains/search/")
    suspend fun searchDomains(@a_2 request: SearchRequest): DomainsList

    @f_2("v1/dns/domains/status")
    suspend fun getDomainStatus(@t_2("domain") domain: String): DomainStatus

    /**
     * With no return value, only success matters; an error status throws HttpException and any
     * body is discarded.
     */
    @o_2("v1/dns/domains/activate/")
    suspend fun activateDomain(@a_2 request: DomainRequest)

}
